/*
 * Routes a click on the shop menu's back button to ShopMenuScene.back().
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Starts the close animation; ignored while the menu is animating.
 */
class ShopMenuBackListener implements ScaleButton.ClickListener {
    /**
     * The shop menu whose back() every click calls.
     */
    final ShopMenuScene menu;

    ShopMenuBackListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.back();
    }
}
