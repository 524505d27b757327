/*
 * Click listener for the store tab button; it goes through open(), which ignores the click while
 * the menu is animating.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Opens TAB_STORE; replays the whole opening animation.
 */
class StoreTabClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    StoreTabClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.open(ShopMenuScene.TAB_STORE);
    }
}
