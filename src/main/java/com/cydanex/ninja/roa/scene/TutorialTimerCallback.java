/*
 * Timer callback that showHint attaches to the hint sprite; when the delay passes, it calls the
 * stored BounceListener, which advances or records the next tutorial step.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class TutorialTimerCallback implements ITimerCallback {
    final TutorialScene scene;
    private final BounceListener callback;

    TutorialTimerCallback(TutorialScene tutorialScene, BounceListener listener) {
        scene = tutorialScene;
        callback = listener;
    }

    @Override
    public void onTimePassed(TimerHandler timerHandler) {
        callback.onBounceFinished();
    }
}
