/*
 * Ends the one-second wait that ItemFadeListener starts after the last tile fades, hiding the bar
 * and both bamboo ends; the tiles are already hidden by then, so unlike the auto-hide path it
 * leaves them alone.
 */
package com.cydanex.ninja.roa.offers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PanelDelayHideListener implements IEntityModifier.IEntityModifierListener {
    final ItemFadeListener owner;

    PanelDelayHideListener(ItemFadeListener itemFadeListener) {
        owner = itemFadeListener;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        hidePanel(iModifier, iEntity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        onStart(iModifier, iEntity);
    }

    public void onStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }

    public void hidePanel(IModifier<IEntity> iModifier, IEntity iEntity) {
        // The panel is reached through the fade listener that created this one.
        owner.owner.itemStrip.setVisible(false);
        owner.owner.rightBamboo.setVisible(false);
        owner.owner.leftBamboo.setVisible(false);
    }
}
