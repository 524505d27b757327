/*
 * Click listener for the restart panel's yes button; it passes the click to
 * RestartScene.onRestart.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RestartYesListener implements ScaleButton.ClickListener {
    final RestartScene screen;

    RestartYesListener(RestartScene restartScene) {
        this.screen = restartScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        screen.onRestart();
    }
}
