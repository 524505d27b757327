/*
 * Click listener for the power tab button; it goes through open(), which ignores the click while
 * the menu is animating.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Opens TAB_POWER; replays the whole opening animation.
 */
class PowerTabClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    PowerTabClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.open(ShopMenuScene.TAB_POWER);
    }
}
