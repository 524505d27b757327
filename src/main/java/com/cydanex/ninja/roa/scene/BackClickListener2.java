package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Goes through back(), so taps do nothing while the credits bamboo animates.
 */
class BackClickListener2 implements ScaleButton.ClickListener {
    final CreditsScene owner;

    BackClickListener2(CreditsScene creditsScene) {
        this.owner = creditsScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        owner.back();
    }
}
