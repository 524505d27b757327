package com.cydanex.ninja.roa.hud;

import org.andengine.engine.camera.hud.HUD;

class HudUpdater extends HUD {
    final GameHud hud;

    HudUpdater(GameHud paramBundle) {
        this.hud = paramBundle;
    }

    @Override
    protected void onManagedUpdate(float paramFloat) {
        super.onManagedUpdate(paramFloat);
        // Runs after every engine frame update, using the engine's delta rather than the game's.
        this.hud.messageBox.showNext();
    }
}
