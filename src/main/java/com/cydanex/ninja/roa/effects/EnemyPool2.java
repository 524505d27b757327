/*
 * Creates a new archer of variant 2 whenever this libGDX pool is empty, using the owning
 * EnemyPool's definition for key 2.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

class EnemyPool2 extends Pool {

  final EnemyPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  EnemyPool2(EnemyPool owner, EffectAtlas resources, IEntity parentEntity) {
    this.owner = owner;
    this.resources = resources;
    this.parentEntity = parentEntity;
  }

  @Override
  protected Object newObject() {
    return createObject();
  }

  protected Archer createObject() {
    Archer archer = new Archer(resources);
    archer.setVariant(2);
    archer.setDefinition(owner.spriteData.get(2), null);
    // Attached once here and kept attached; EnemyPool.free hides it instead of detaching it.
    parentEntity.attachChild(archer);
    return archer;
  }
}
