/*
 * Counts dismissals of one promo row, identified by its PROMOTE_APPS index, in persistent
 * preferences; showLocalAds compares the same count with DISMISS_LIMIT.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.util.call.Callback;

class DismissCallback implements Callback<Void> {

    private final int index;

    DismissCallback(int index) {
        this.index = index;
    }

    @Override
    public void onCallback(Void pCallbackValue) {
        incrementDismissCount(pCallbackValue);
    }

    public void incrementDismissCount(Void pCallbackValue) {
        // Read, increment and write on the row's key plus _dimiss, starting from 0 when the key is
        // absent.
        int count   = PreferenceStore.getInstance().getInt(AdManager.PROMOTE_APPS[index][0]+"_dimiss", 0);
        count++;
        PreferenceStore.getInstance().putInt(AdManager.PROMOTE_APPS[index][0]+"_dimiss", count, true);
    }
}
