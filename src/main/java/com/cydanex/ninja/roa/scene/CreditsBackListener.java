/*
 * Routes a click on the credits scene's back button to CreditsScene.back(), adding no checks of
 * its own.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Goes through back(), so taps do nothing while the credits bamboo animates.
 */
class CreditsBackListener implements ScaleButton.ClickListener {
    /**
     * The scene whose back() every click calls.
     */
    final CreditsScene owner;

    CreditsBackListener(CreditsScene creditsScene) {
        this.owner = creditsScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        owner.back();
    }
}
