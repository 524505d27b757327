package com.cydanex.ninja.roa.offers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Attached only to the right bamboo's slide. It holds sliding true for that slide so
 * ItemStrip tracks the ends every frame.
 */
class PanelSlideListener implements IEntityModifier.IEntityModifierListener {
    final RevivePanel owner;

    PanelSlideListener(RevivePanel revivePanel) {
        owner = revivePanel;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        markIdle(iModifier, iEntity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        markSliding(iModifier, iEntity);
    }

    public void markSliding(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.sliding = true;
    }

    public void markIdle(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.sliding = false;
    }
}
