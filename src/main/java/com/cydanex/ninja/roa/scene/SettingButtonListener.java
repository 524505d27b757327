/*
 * Opens options from the main menu's setting button; a click changes the game's state to
 * STATE_OPTIONS through GameScene.changeState.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class SettingButtonListener implements ScaleButton.ClickListener
{
    final MainMenuScene menu;
    private final GameScene gameScene;

    SettingButtonListener(MainMenuScene menu, GameScene gameScene)
    {
        this.menu = menu;
        this.gameScene = gameScene;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        gameScene.changeState(GameScene.STATE_OPTIONS);
    }
}
