/*
 * Two seconds after the red step 9 hint appears, records step 10 without showStep's setup and
 * hides the hint, which stops its pulse.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

class Step9DelayCallback implements BounceListener {
    final RedFlashStep9Listener listener;

    Step9DelayCallback(RedFlashStep9Listener redFlashStep9Listener) {
        listener = redFlashStep9Listener;
    }

    @Override
    public void onBounceFinished() {
        listener.scene.setStep(10);
        listener.scene.hintSprite.setVisible(false);
    }
}
