/*
 * Modifier listener that hands one blood splat back to its BloodEffects when the fade it is
 * attached to ends. It releases the sprite it was built with, not the entity passed to the
 * callback, and does nothing on start.
 */
package com.cydanex.ninja.roa.effects;

import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BloodFadeListener implements IEntityModifier.IEntityModifierListener{

    final BloodEffects owner;
    private final RegionSprite sprite ;

    BloodFadeListener(BloodEffects owner, RegionSprite sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        owner.release(sprite);
    }

}
