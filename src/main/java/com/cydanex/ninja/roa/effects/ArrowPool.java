package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.item.Collectible;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

/**
 * Creates e6_arrow collectibles, attached to parent once. ArrowEffects shows, hides and parks them
 * instead of detaching them.
 */
class ArrowPool extends Pool<Collectible> {

    final ArrowEffects owner;
    private final IEntity parent;

    ArrowPool(ArrowEffects owner, IEntity parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    protected Collectible newObject() {
        return create();
    }


    protected Collectible create(){
        final Collectible arrow = new Collectible(
                TextureLoader.getRegion("e6_arrow.png"),RGame.vbo);

        parent.attachChild(arrow);
        return arrow;
    }

}
