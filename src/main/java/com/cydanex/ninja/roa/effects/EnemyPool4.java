/*
 * Creates a new archer of variant 4 whenever this libGDX pool has none free, reading the
 * definition stored under key 4 in the owning EnemyPool.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

class EnemyPool4 extends Pool {
    final EnemyPool owner;


    private final EffectAtlas resources;
    private final IEntity parentEntity;

    EnemyPool4(EnemyPool owner, EffectAtlas resources, IEntity parentEntity) {
        this.owner = owner;
        this.resources = resources;
        this.parentEntity = parentEntity;
    }

    @Override
    protected Object newObject() {
        return createObject();
    }

    protected Archer createObject() {
        Archer ret = new Archer(resources);
        ret.setVariant(4);
        ret.setDefinition(owner.spriteData.get(4), null);
        // Attached once here and kept attached; EnemyPool.free hides it instead of detaching it.
        parentEntity.attachChild(ret);
        return ret;
    }
}
