/*
 * libGDX Pool calls newObject when its free list is empty. create then builds a sprite from the
 * shared atlas, tags it EFFECT_ONE, gives it the owner's definition and attaches it to parent,
 * where it remains between uses.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

/**
 * Creates EFFECT_ONE sprites from the owner's definition. The type must be 0, because
 * EffectPool.release frees each sprite into the pool chosen by getType.
 */
class EffectOnePool extends Pool<FrameAnimatedSprite> {

    final EffectPool owner;
    private final EffectAtlas atlas;
    private final IEntity parent;

    EffectOnePool(EffectPool owner, EffectAtlas atlas, IEntity parent) {
        this.owner = owner;
        this.atlas = atlas;
        this.parent = parent;
    }

    @Override
    protected FrameAnimatedSprite newObject() {
        return create();
    }


    protected FrameAnimatedSprite create(){
        final FrameAnimatedSprite sprite = new FrameAnimatedSprite(atlas);
        sprite.setType(EffectPool.EFFECT_ONE);
                // The definition is read from owner.definitions when the sprite is created, so it
                // must be loaded before the first obtain.
                sprite.setDefinition(owner.definitions.get(EffectPool.EFFECT_ONE), null);

        parent.attachChild(sprite);
        return sprite;
    }

}
