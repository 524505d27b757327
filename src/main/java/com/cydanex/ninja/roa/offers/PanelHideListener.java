package com.cydanex.ninja.roa.offers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fires when the auto-hide delay ends and hides the bar, both bamboo ends and each tile, so that
 * no hidden tile takes a touch.
 */
class PanelHideListener implements IEntityModifier.IEntityModifierListener {
    final RevivePanel owner;

    PanelHideListener(RevivePanel revivePanel) {
        owner = revivePanel;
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
        owner.itemStrip.setVisible(false);
        owner.rightBamboo.setVisible(false);
        owner.leftBamboo.setVisible(false);
        for (int i = 0; i < owner.itemTiles.size; i++) {
            owner.itemTiles.get(i).setVisible(false);
        }
    }
}
