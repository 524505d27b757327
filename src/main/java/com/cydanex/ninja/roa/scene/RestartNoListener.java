/*
 * Click listener for the restart panel's later button; it passes the click to
 * RestartScene.onCancel.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RestartNoListener implements ScaleButton.ClickListener {
    final RestartScene screen;

    RestartNoListener(RestartScene restartScene) {
        this.screen = restartScene;
    }

    @Override
    public void onClick(ScaleButton button) {

        screen.onCancel();
    }
}
