package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.item.Projectile;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

/**
 * Creates e6_arrow projectiles, attached to parent once. ArrowEffects shows, hides and parks them
 * instead of detaching them.
 */
class ArrowPool extends Pool<Projectile> {

    final ArrowEffects owner;
    private final IEntity parent;

    ArrowPool(ArrowEffects owner, IEntity parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    protected Projectile newObject() {
        return create();
    }


    protected Projectile create(){
        final Projectile arrow = new Projectile(
                TextureLoader.getRegion("e6_arrow.png"),RGame.vbo);

        parent.attachChild(arrow);
        return arrow;
    }

}
