package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.quest.DailyQuest;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Ticks once a second with the DailyQuest captured when the panel was shown.
 */
class MissionTimerCallback implements ITimerCallback {
    final MissionPanel panel;
    private final DailyQuest quests;

    MissionTimerCallback(MissionPanel panel, DailyQuest quests) {
        this.panel = panel;
        this.quests = quests;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // Resetting makes the one-second timer repeat.
        pTimerHandler.reset();
        panel.statusText.setText(quests.formatCountdown());
        // The countdown updates every tick; the whole mission is redrawn only when isNewlyRolled
        // returns true.
        if (quests.isNewlyRolled()) {
            panel.populateMission(quests);
        }
    }
}
