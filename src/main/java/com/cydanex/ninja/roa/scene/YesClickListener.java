/*
 * Click handler for the video offer's Yes button. It forwards each click to
 * WatchVideoScene.onYesClicked, which starts the ad and closes.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class YesClickListener implements ScaleButton.ClickListener {
    final WatchVideoScene owner;

    YesClickListener(WatchVideoScene watchVideoScene) {
        this.owner = watchVideoScene;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        owner.onYesClicked();
    }
}
