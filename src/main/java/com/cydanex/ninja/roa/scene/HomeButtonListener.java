/*
 * Home-button handler for the pause panel: it resets the round on the game scene and switches it
 * to level select, without the panel's close animation.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class HomeButtonListener implements ScaleButton.ClickListener {
    final PauseMenuPanel panel;
    private final GameScene screen;

    HomeButtonListener(PauseMenuPanel panel, GameScene screen) {
        this.panel = panel;
        this.screen = screen;
    }

    @Override
    public void onClick(ScaleButton button) {
        screen.resetRound();
        screen.changeState(GameScene.STATE_LEVEL_SELECT);
    }
}
