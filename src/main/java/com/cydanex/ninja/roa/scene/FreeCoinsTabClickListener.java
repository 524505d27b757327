package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Opens the shop on TAB_FREECOINS; replays the whole opening animation.
 */
class FreeCoinsTabClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    FreeCoinsTabClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.open(ShopMenuScene.TAB_FREECOINS);
    }
}
