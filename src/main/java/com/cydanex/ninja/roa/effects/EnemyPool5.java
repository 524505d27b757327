/*
 * Creates a new archer of variant 5 whenever this libGDX pool is empty, using the owning
 * EnemyPool's definition for key 5.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

class EnemyPool5 extends Pool {
  final EnemyPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  EnemyPool5(EnemyPool owner, EffectAtlas resources, IEntity parentEntity) {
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
    ret.setVariant(5);
    ret.setDefinition(owner.spriteData.get(5), null);
    // Attached once here and kept attached; EnemyPool.free hides it instead of detaching it.
    parentEntity.attachChild(ret);
    return ret;
  }
}
