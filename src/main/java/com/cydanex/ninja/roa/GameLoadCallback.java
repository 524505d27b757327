package com.cydanex.ninja.roa;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Play listener set on the PromoScene in onResourcesLoaded. It moves the already created gameScene
 * to state 5.
 */
class GameLoadCallback implements ScaleButton.ClickListener {
    final MainActivity activity;

    GameLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(ScaleButton button) {
        this.activity.gameScene.changeState(5);
    }
}
