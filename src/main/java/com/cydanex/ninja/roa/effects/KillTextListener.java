/*
 * Modifier listener that releases the entity driven by the finished modifier back to its
 * KillTextEffects. That entity must be a KillTextSprite, since release casts it.
 */
package com.cydanex.ninja.roa.effects;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class KillTextListener implements IEntityModifier.IEntityModifierListener{

    final KillTextEffects owner;

    KillTextListener(KillTextEffects owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.release(iEntity);
    }

}
