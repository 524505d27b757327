package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.sprite.BloodSprite;

import org.andengine.entity.IEntity;

/**
 * Creates blood sprites at 0,0 with blood1 as a default texture, attached to parent once. spawn
 * sets the real texture and position.
 */
class BloodPool extends Pool<BloodSprite> {


    final BloodEffects owner;
    private final IEntity parent;

    BloodPool(BloodEffects owner,IEntity parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    protected BloodSprite newObject() {
        return create();
    }


    protected BloodSprite create(){
        final BloodSprite blood = new BloodSprite(0,0, TextureLoader.getRegion("blood1.png"),RGame.vbo);

        parent.attachChild(blood);
        return blood;
    }

}
