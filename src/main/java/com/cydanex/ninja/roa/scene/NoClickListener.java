/*
 * Click handler for the video offer's No button. It forwards each click to the owning
 * WatchVideoScene, which calls back().
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class NoClickListener implements ScaleButton.ClickListener {
    final WatchVideoScene owner;

    NoClickListener(WatchVideoScene watchVideoScene) {
        this.owner = watchVideoScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        owner.onNoClicked();
    }
}
