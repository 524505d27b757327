/*
 * Click listener for the mission panel's shop button. Through the GameScene it is given, it marks
 * level select as the shop menu's source and opens the shop on the utilities tab.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class ShopButtonListener implements ScaleButton.ClickListener {
    final MissionShopScene scene;
    private final GameScene owner;

    ShopButtonListener(MissionShopScene missionShopScene, GameScene gameContext) {
        this.scene = missionShopScene;
        this.owner = gameContext;
    }

    @Override
    public void onClick(ScaleButton button) {
        owner.getShopMenuScene().setSource(GameScene.STATE_LEVEL_SELECT);
        owner.showShopMenu(GameScene.STATE_LEVEL_SELECT, ShopMenuScene.TAB_UTILITIES);
    }
}
