/*
 * Starts play from the main menu: clicking the start button calls beginRun on the game scene that
 * buildMenu passes in.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class StartButtonListener implements ScaleButton.ClickListener
{
    final MainMenuScene menu;
    private final GameScene gameScene;

    StartButtonListener(MainMenuScene menu, GameScene gameScene)
    {
        this.menu = menu;
        this.gameScene = gameScene;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        gameScene.beginRun();
    }
}
