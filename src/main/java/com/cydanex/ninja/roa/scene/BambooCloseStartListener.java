/*
 * Sets the panel's isTransitioning flag when the watched modifier begins; BambooCloseEndListener
 * clears it when the close finishes.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Marks the panel busy as the rod starts closing, which also resumes clip tracking in
 * onManagedUpdate.
 */
class BambooCloseStartListener implements IEntityModifier.IEntityModifierListener {
    final BambooPanel panel;

    BambooCloseStartListener(BambooPanel panel) {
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
