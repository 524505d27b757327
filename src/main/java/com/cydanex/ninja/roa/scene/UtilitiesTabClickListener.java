/*
 * Click listener for the utilities tab button; it goes through open(), which ignores the click
 * while the menu is still animating.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Opens TAB_UTILITIES; replays the whole opening animation.
 */
class UtilitiesTabClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    UtilitiesTabClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.open(ShopMenuScene.TAB_UTILITIES);
    }
}
