package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.scene.GameScene;

class PauseListener implements ScaleButton.ClickListener {
    final GameHud hud;
    private final GameScene scene;

    PauseListener(GameHud hud, GameScene scene) {
        this.hud = hud;
        this.scene = scene;
    }

    @Override
    public void onClick(ScaleButton button) {

        // Tapping pause only calls the scene's openPauseMenu. No other state changes here.
        scene.openPauseMenu();
    }
}
