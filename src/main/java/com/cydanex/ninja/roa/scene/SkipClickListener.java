/*
 * Click handler for the cutscene's skip button. Each click switches the stored GameScene to
 * STATE_PLAYING, however far the fade chain has run.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class SkipClickListener
        implements ScaleButton.ClickListener {
    final CutsceneScene owner;
    private final GameScene router;

    SkipClickListener(CutsceneScene cutsceneScene, GameScene gameScene) {
        this.owner = cutsceneScene;
        router = gameScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        router.changeState(GameScene.STATE_PLAYING);
    }
}
