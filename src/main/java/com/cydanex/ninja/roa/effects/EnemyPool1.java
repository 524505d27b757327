/*
 * Creates a new archer of variant 1 whenever this libGDX pool has none free, using the owning
 * EnemyPool's definition for key 1.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

class EnemyPool1 extends Pool {
  final EnemyPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  EnemyPool1(EnemyPool owner, EffectAtlas resources, IEntity parentEntity) {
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
    archer.setVariant(1);
    archer.setDefinition(owner.spriteData.get(1), null);
    // Attached once here and kept attached; EnemyPool.free hides it instead of detaching it.
    parentEntity.attachChild(archer);
    return archer;
  }
}
