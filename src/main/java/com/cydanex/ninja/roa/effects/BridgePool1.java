/*
 * Works like the type 0 pool but uses the second texture pair. libGDX Pool calls newObject only
 * when it has no free bridge, so each bridge is attached to layerFront once.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.stage.Bridge;

import org.andengine.entity.IEntity;

/**
 * Makes type 1 waves with the second pair of bridge textures. Each is attached to layerFront and
 * also given layerBack.
 */
class BridgePool1 extends Pool<Bridge> {

    final BridgeEffects owner;
    private final IEntity layerBack;
    private final IEntity layerFront;

    BridgePool1(BridgeEffects owner, IEntity layerBack,IEntity layerFront) {
        this.owner = owner;
        this.layerBack = layerBack;
        this.layerFront = layerFront;
    }

    @Override
    protected Bridge newObject() {
        return create();
    }


    protected Bridge create(){
        // The first argument and setType below both carry 1; changing one without the other would
        // put the wave in the wrong pool when it is released.
        final Bridge sprite = new Bridge(1,
                TextureLoader.getRegion("bridge_back2.png"),
                TextureLoader.getRegion("bridge_front2.png"),
                layerBack,
                RGame.vbo);


        // Must match index 1 in BridgeEffects.pools, since release frees each wave by its type.
        sprite.setType(1);
        layerFront.attachChild(sprite);
        return sprite;
    }
}
