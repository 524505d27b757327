/*
 * Pool that makes a new blood sprite only when none are free. Each one is created at the origin
 * with the blood1 texture and attached to the parent once, and BloodEffects.spawn swaps its
 * texture and position on every use.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.entity.IEntity;

class BloodPool extends Pool<RegionSprite> {


    final BloodEffects owner;
    private final IEntity parent;

    BloodPool(BloodEffects owner,IEntity parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    protected RegionSprite newObject() {
        return create();
    }


    protected RegionSprite create(){
        final RegionSprite blood = new RegionSprite(0,0, TextureLoader.getRegion("blood1.png"),RGame.vbo);

        parent.attachChild(blood);
        return blood;
    }

}
