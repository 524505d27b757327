/*
 * Timer callback for the countdown scene that works on the owner's shared fields: each tick lowers
 * the count, shows it and pulses it, and at zero starts play or opens the tutorial.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class CountdownTickListener implements ITimerCallback {
    final CountdownScene owner;

    CountdownTickListener(CountdownScene countdownScene) {
        owner = countdownScene;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        // The count drops before it is shown, so a count of 3 shows 2, then 1, then 0, and the
        // hand-off follows at 0.
        owner.count--;
        owner.countdownText.setText(owner.count + "");
        owner.pulseNumber();
        if (owner.count == 0) {
            if (!owner.game.isShowTutorial()) {
                owner.game.changeState(GameScene.STATE_PLAYING);
            } else {
                owner.game.showTutorialScene();
            }
        }
    }
}
