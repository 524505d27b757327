package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Literal 2 is TAB_STORE; replays the whole opening animation.
 */
class StoreTabClickListener implements ScaleButton.ClickListener {
    final ShopMenuScene menu;

    StoreTabClickListener(ShopMenuScene shopMenuScene) {
        menu = shopMenuScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        menu.open(2);
    }
}
