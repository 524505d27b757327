/*
 * Two seconds after the red step 6 hint appears, records step 7 without showStep's setup and hides
 * the hint, which stops its pulse.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

class Step6DelayCallback implements BounceListener {
    final RedFlashStep6Listener listener;

    Step6DelayCallback(RedFlashStep6Listener redFlashStep6Listener) {
        listener = redFlashStep6Listener;
    }

    @Override
    public void onBounceFinished() {
        listener.scene.setStep(7);
        listener.scene.hintSprite.setVisible(false);
    }
}
