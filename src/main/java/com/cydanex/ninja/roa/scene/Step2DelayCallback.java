/*
 * Runs two seconds after the red step 2 hint appears and starts step 3, which fades the hint out
 * and reshows it white.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

class Step2DelayCallback implements BounceListener {
    final RedFlashStep2Listener listener;

    Step2DelayCallback(RedFlashStep2Listener redFlashStep2Listener) {
        listener = redFlashStep2Listener;
    }

    @Override
    public void onBounceFinished() {
        listener.scene.showStep(3);
    }
}
