/*
 * libGDX Pool behind ShadowPool. Because newObject runs only when nothing is free, the number of
 * Effects attached to parent equals the most that were ever in use at once.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.util.JsonCache;
import com.cydanex.ninja.roa.sprite.Effect;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

/**
 * Creates Effect sprites from the atlas with the mc.json definition. Each is attached to parent
 * once, when it is created.
 */
class ShadowSpritePool extends Pool<Effect> {

    final ShadowPool owner;
    private final EffectAtlas atlas;
    private final IEntity parent;

    ShadowSpritePool(ShadowPool owner, EffectAtlas atlas,IEntity parent) {
        this.owner = owner;
        this.atlas = atlas;
        this.parent = parent;
    }

    @Override
    protected Effect newObject() {
        return create();
    }

    protected Effect create(){
        final Effect shadow = new Effect(atlas);

        // JsonCache.getJson is called for every new shadow, and all shadows take their definition
        // from the same file.
        shadow.setDefinition(JsonCache.getJson("gfx/game/mc.json"),null);
        parent.attachChild(shadow);
        return shadow;
    }

}
