/*
 * Passed to TimeManager.startSync in MainActivity.startServices, and when it runs it may reset the
 * rewarded-video count.
 */
package com.cydanex.ninja.roa;

import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TimeManager;

import org.andengine.util.call.Callback;

class SessionSyncCallback implements Callback<Void> {
    final MainActivity activity;

    SessionSyncCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCallback(Void result) {
        this.syncSession(result);
    }

    public void syncSession(Void result) {
        TimeManager timeManager = TimeManager.getInstance();
        // The reset needs a synced time and EntityTints.isNewDay true for the stored server time
        // and the manager's current time. After it, RewardCallback pays 1000 again for the next
        // video.
        if ((timeManager != null) && (!timeManager.isNeedSync())) {
            PreferenceStore store = PreferenceStore.getInstance();
            if ((store != null) && (EntityTints.isNewDay(store.getServerTime(), timeManager.getCurrentTime()))) {
                store.resetVideoCount();
            }
        }
    }
}
