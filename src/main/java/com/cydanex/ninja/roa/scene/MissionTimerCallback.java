/*
 * Keeps the daily hunt's countdown label current for MissionPanel and redraws the whole mission
 * after a new roll.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.quest.DailyQuest;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class MissionTimerCallback implements ITimerCallback {
    final MissionPanel panel;
    private final DailyQuest dailyQuest;

    MissionTimerCallback(MissionPanel panel, DailyQuest dailyQuest) {
        this.panel = panel;
        this.dailyQuest = dailyQuest;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // Resetting lets the TimerHandler fire again after another second, so the callback repeats
        // while it stays registered.
        pTimerHandler.reset();
        panel.statusText.setText(dailyQuest.formatCountdown());
        // The countdown updates every tick; the whole mission is redrawn only when isNewlyRolled
        // returns true.
        if (dailyQuest.isNewlyRolled()) {
            panel.populateMission(dailyQuest);
        }
    }
}
