/*
 * Counterpart of the EFFECT_ONE pool for EFFECT_TWO sprites. As a raw Pool, its obtain returns
 * Object, and callers cast the result to FrameAnimatedSprite.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.EffectAtlas;

import org.andengine.entity.IEntity;

/**
 * Pool whose sprites are all of type EFFECT_TWO, with that definition of the owning EffectPool.
 */
class EffectTwoPool extends Pool {

  final EffectPool owner;

  private final EffectAtlas resources;
  private final IEntity parentEntity;

  EffectTwoPool(EffectPool owner, EffectAtlas resources, IEntity parentEntity) {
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
  protected FrameAnimatedSprite createObject() {
    FrameAnimatedSprite ret = new FrameAnimatedSprite(resources);
    ret.setType(EffectPool.EFFECT_TWO);
    // owner.definitions must already hold an EFFECT_TWO entry when the first sprite is made.
    ret.setDefinition(owner.definitions.get(EffectPool.EFFECT_TWO), null);
    parentEntity.attachChild(ret);
    return ret;
  }
}
