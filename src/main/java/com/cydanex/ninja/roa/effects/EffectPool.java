/*
 * Hands out frame-animated effect sprites of two types, one pool per type, and tracks those on
 * screen through a static instance set by init. The constructor loads one EffectDefinition per
 * type from JSON before it builds the pools. obtain shows a sprite and sets it to play once.
 * release hides it, stops it, resets its scale and frees it to the pool named by its getType.
 */
package com.cydanex.ninja.roa.effects;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.util.JsonCache;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.sprite.EffectDefinition;

import org.andengine.entity.IEntity;

public class EffectPool {
    public static final int EFFECT_ONE = 0;
    public static final int EFFECT_TWO = 1;
    private static EffectPool instance ;

    @SuppressWarnings("unchecked")
    private Pool<FrameAnimatedSprite>[] pools = new Pool[2];

    private Array<FrameAnimatedSprite> active = new Array<FrameAnimatedSprite>();

    /**
     * Keyed by EFFECT_ONE and EFFECT_TWO. It is package-private, so other classes in this package
     * can read it.
     */
    SparseArray<EffectDefinition> definitions = new SparseArray<EffectDefinition>();

    private EffectPool(IEntity parent, EffectAtlas atlas){

        definitions.put(EFFECT_ONE,JsonCache.getJson("gfx/game/effect1.json"));
        definitions.put(EFFECT_TWO,JsonCache.getJson("gfx/game/effect2.json"));

        pools[EFFECT_ONE] = new EffectOnePool(this,atlas,parent);
        pools[EFFECT_TWO] = new EffectTwoPool(this,atlas,parent);

    }

    public static EffectPool getInstance(){
        return instance;
    }

    public static EffectPool init(IEntity parent, EffectAtlas atlas){

        instance = new EffectPool(parent,atlas);

        return instance;
    }


    public FrameAnimatedSprite obtain(int type){

        final FrameAnimatedSprite sprite = pools[type].obtain();


        active.add(sprite);
        sprite.setVisible(true);
        sprite.setDepth(1500,true);
        sprite.setLooping(false);

        return sprite;
    }


    public void release(FrameAnimatedSprite effect){
        effect.setVisible(false);
        effect.setVelocity(0f,0f);
        effect.setScale(1f);

        // An effect is freed only if it is found in active. The match uses equals rather than
        // identity, and a repeat release frees nothing.
        if(active.removeValue(effect, false)){
            pools[effect.getType()].free(effect);
        }
    }



    public Array<FrameAnimatedSprite> getActive() {
        return active;
    }

    public void stopAll(){
        for(int i = active.size - 1; i >= 0; i--){
           active.get(i).setVelocityX(0f);
        }
    }

    public void releaseAll(){
        for(int i = active.size - 1; i >= 0; i--){
            release(active.get(i));
        }

    }

}
