/*
 * Paired with BambooCloseStartListener around a panel's closing animation. The start listener sets
 * isTransitioning, and this one clears it and then calls closeToParent.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fires when the header slide-up ends, the last close step. It clears the flag before leaving so
 * the panel can be shown again.
 */
class BambooCloseEndListener implements IEntityModifier.IEntityModifierListener {
    /**
     * The panel whose flag and close call this listener drives; it is set once in the constructor.
     */
    final BambooPanel panel;

    BambooCloseEndListener(BambooPanel panel) {
        this.panel = panel;
    }

    /**
     * Nothing happens at start; BambooCloseStartListener marks the panel busy instead.
     */
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        panel.isTransitioning = false;
        panel.closeToParent();
    }
}
