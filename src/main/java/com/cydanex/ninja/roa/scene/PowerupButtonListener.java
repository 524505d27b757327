/*
 * Opens the shop on its power tab from the main menu. It first sets the shop's source to level
 * select, then passes the same state to showShopMenu.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class PowerupButtonListener implements ScaleButton.ClickListener
{
    final MainMenuScene menu;
    private final GameScene gameScene;

    PowerupButtonListener(MainMenuScene menu, GameScene gameScene)
    {
        this.menu = menu;
        this.gameScene = gameScene;
    }

    @Override
    public void onClick(ScaleButton button)
    {
        gameScene.getShopMenuScene().setSource(GameScene.STATE_LEVEL_SELECT);
        gameScene.showShopMenu(GameScene.STATE_LEVEL_SELECT, ShopMenuScene.TAB_POWER);
    }
}
