/*
 * Click handler that sends the game scene into level selection. It reads MainActivity.gameScene at
 * click time, so that field must be set before the button can be clicked.
 */
package com.cydanex.ninja.roa;

import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.GameScene;

/**
 * Play listener set on the PromoScene in onResourcesLoaded. It moves the already created gameScene
 * to STATE_LEVEL_SELECT.
 */
class PlayButtonListener implements ScaleButton.ClickListener {
    final MainActivity activity;

    PlayButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(ScaleButton button) {
        this.activity.gameScene.changeState(GameScene.STATE_LEVEL_SELECT);
    }
}
