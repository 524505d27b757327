/*
 * Camera HUD that, after its normal update, calls showNext on GameHud's mission banner every
 * frame.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.engine.camera.hud.HUD;

class HudUpdater extends HUD {
    final GameHud hud;

    HudUpdater(GameHud hud) {
        this.hud = hud;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        this.hud.messageBox.showNext();
    }
}
