package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

/**
 * Pool whose sprites are all of type 1, with definition 1 of the owning EffectPool.
 */
class ProjectilePool extends Pool {

  final EffectPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  ProjectilePool(EffectPool owner, EffectAtlas resources, IEntity parentEntity) {
    this.owner = owner;
    this.resources = resources;
    this.parentEntity = parentEntity;
  }

  @Override
  protected Object newObject() {
    return createObject();
  }

  /**
   * The sprite is attached to the parent only here, at creation, and stays attached while it sits
   * in the pool.
   */
  protected AnimatedSprite2 createObject() {
    AnimatedSprite2 ret = new AnimatedSprite2(resources);
    ret.setType(1);
    ret.setDefinition(owner.definitions.get(1), null);
    parentEntity.attachChild(ret);
    return ret;
  }
}
