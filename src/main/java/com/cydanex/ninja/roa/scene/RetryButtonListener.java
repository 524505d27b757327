/*
 * Retry-button handler: it resets the round on the game scene and starts a new run, without first
 * closing the pause panel.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RetryButtonListener implements ScaleButton.ClickListener {
    final PauseMenuPanel panel;
    private final GameScene screen;

    RetryButtonListener(PauseMenuPanel panel, GameScene screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public void onClick(ScaleButton button) {
        screen.resetRound();
        screen.beginRun();
    }
}
