/*
 * Runs two seconds after the red step 12 hint appears: moves to step 13, which disables the
 * tutorial, then hides the hint.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

class Step12DelayCallback implements BounceListener {
    final RedFlashStep12Listener listener;

    Step12DelayCallback(RedFlashStep12Listener redFlashStep12Listener) {
        listener = redFlashStep12Listener;
    }

    @Override
    public void onBounceFinished() {
        listener.scene.showStep(13);
        listener.scene.hintSprite.setVisible(false);
    }
}
