/*
 * Sets the pause panel's isTransitioning flag when the watched modifier begins;
 * PauseCloseEndListener clears it when the close ends.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Marks the panel busy as the rod starts closing, blocking touches and resuming clip tracking.
 */
class PauseCloseStartListener implements IEntityModifier.IEntityModifierListener {
    final PauseMenuPanel panel;

    PauseCloseStartListener(PauseMenuPanel panel) {
        this.panel = panel;
    }

    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        panel.isTransitioning = true;
    }

    /**
     * The flag is not cleared here, so the panel stays busy until the end listener runs.
     */
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    }
}
