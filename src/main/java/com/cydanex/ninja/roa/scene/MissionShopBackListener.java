/*
 * Routes a click on the mission shop's back button to MissionShopScene.back() and adds nothing of
 * its own.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Click on the back button closes the owning mission shop panel.
 */
class MissionShopBackListener implements ScaleButton.ClickListener {
    /**
     * The mission shop whose back() every click calls.
     */
    final MissionShopScene scene;

    MissionShopBackListener(MissionShopScene missionShopScene) {
        this.scene = missionShopScene;
    }

    @Override
    public void onClick(ScaleButton button) {
        scene.back();
    }
}
