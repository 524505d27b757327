/*
 * Creates a new archer of variant 0 whenever this libGDX pool has none free, taking its sprite
 * definition from the owning EnemyPool.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

class EnemyPool0 extends Pool {

  final EnemyPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  EnemyPool0(EnemyPool owner, EffectAtlas resources, IEntity parentEntity) {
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
    archer.setVariant(0);
    archer.setDefinition(owner.spriteData.get(0), null);
    // Each archer is attached to the parent once, at creation; reuse only hides and moves it.
    parentEntity.attachChild(archer);
    return archer;
  }
}
