/*
 * Manages two pools of Bridge sprites, one per type, and the list of those on screen, through a
 * static instance set by init. obtain takes from the pool for the given type, so type must be 0 or
 * 1. release parks the sprite off screen, stops it and frees it to the pool named by its getType.
 * stopAll halts horizontal motion but leaves every sprite active and visible.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.stage.Bridge;

import org.andengine.entity.IEntity;

public class BridgeEffects {


    private static BridgeEffects instance ;

    private Array<Bridge> active = new Array<Bridge>();
    /**
     * The index is the wave type: 0 comes from BridgePool0 and 1 from BridgePool1. release
     * picks the pool by getType.
     */
    @SuppressWarnings("unchecked")
    private Pool<Bridge>[] pools = new Pool[2];


    public BridgeEffects(IEntity layerFront, IEntity layerBack){


        // Both pools get the back layer first and the front layer second, the reverse of this
        // constructor's order.
        pools[0] = new BridgePool0(this,layerBack,layerFront);
        pools[1] = new BridgePool1(this,layerBack,layerFront);

    }

    public static BridgeEffects getInstance(){
        return instance;
    }

    public static BridgeEffects init(IEntity layerFront, IEntity layerBack){
        instance =  new BridgeEffects(layerFront,layerBack);
        return instance;
    }


    public Bridge obtain(int type){
        final Bridge sprite = pools[type].obtain();
        active.add(sprite);
        sprite.setVisible(true);
        return sprite;
    }

    public void release(Bridge wave){
        wave.setPosition(-1000,-500);
        wave.setVelocity(0,0);
        wave.setVisible(false);
        pools[wave.getType()].free(wave);
        active.removeValue(wave,true);
    }

    public Array<Bridge> getActive() {
        return active;
    }

    public void stopAll(){
        for(int i = active.size - 1; i >= 0; i--){
            active.get(i).setVelocityX(0);
        }
    }

    public void releaseAll(){
        for(int i = active.size - 1; i >= 0; i--){
            release(active.get(i));
        }

    }
}
