/*
 * Marks a BambooPanel as animating while its bottom bamboo's open sequence runs. When the sequence
 * ends it clears the flag and sets the clip height once more from the final Y, because
 * onManagedUpdate stops resizing once the flag is false.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BambooShowListener implements IEntityModifier.IEntityModifierListener {
    final BambooPanel panel;

    BambooShowListener(BambooPanel panel) {
        this.panel = panel;
    }

    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        panel.isTransitioning = true;
    }

    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        panel.isTransitioning = false;
        panel.contentClip.setClipHeight((int) (27 / ScaleHolder.getScale())
                + (int) (450 * (panel.bambooBottom.getY() - BambooPanel.closedY)
                        / ((BambooPanel.openY - BambooPanel.closedY) * ScaleHolder.getScale())));
    }
}
