package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Starts the close animation; ignored while the menu is animating.
 */
class BackClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    BackClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.back();
    }
}
