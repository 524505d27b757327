/*
 * Connects the end of a delay modifier to PromoScene. Nothing happens when the delay begins; its
 * completion makes the promo elements visible.
 */
package com.cydanex.ninja.common.ads;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Fired when the DelayModifier from showAfterDelay ends. Reveals the play button and enables
 * touches on the side image.
 */
class PromoDelayListener implements IEntityModifier.IEntityModifierListener {
    final PromoScene scene;

    PromoDelayListener(PromoScene scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        //no-op
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // Everything the delay holds back is switched on in this single call.
        scene.setPromoVisible(true);
    }
}
