/*
 * Two seconds after the red step 4 hint appears, records step 5 without showStep's setup and hides
 * the hint, which stops its pulse.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;

class Step4DelayCallback implements BounceListener {
    final RedFlashStep4Listener listener;

    Step4DelayCallback(RedFlashStep4Listener redFlashStep4Listener) {
        listener = redFlashStep4Listener;
    }

    @Override
    public void onBounceFinished() {
        listener.scene.setStep(5);
        listener.scene.hintSprite.setVisible(false);
    }
}
