/*
 * Paired with PauseCloseStartListener around the pause panel's close animation. The start listener
 * sets isTransitioning, and this one clears it and resumes play.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fires when the close animation ends. It clears the flag before the state change so the panel can
 * be shown again.
 */
class PauseCloseEndListener implements IEntityModifier.IEntityModifierListener {
    final PauseMenuPanel panel;

    PauseCloseEndListener(PauseMenuPanel panel) {
        this.panel = panel;
    }

    /**
     * Nothing happens at start; PauseCloseStartListener sets the flag.
     */
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        panel.isTransitioning = false;
        // The resume state is requested through panel.owner only after the panel is marked idle.
        panel.owner.changeState(GameScene.STATE_RESUMING);
    }
}
