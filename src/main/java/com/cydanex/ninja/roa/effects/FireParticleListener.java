/*
 * Ties one particle to its ExplosionPool. One listener is built per particle, and when the
 * modifier it is registered on finishes, it hands that particle back.
 */
package com.cydanex.ninja.roa.effects;

import com.cydanex.ninja.roa.sprite.BaseSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Returns a fire particle to its ExplosionPool when its modifier completes.
 */
class FireParticleListener implements IEntityModifier.IEntityModifierListener {

  final ExplosionPool owner;

  private final BaseSprite particle;

  FireParticleListener(ExplosionPool owner, BaseSprite particle) {
    this.owner = owner;
    this.particle = particle;
  }

  @Override
  public void onModifierFinished(IModifier<IEntity> modifier, IEntity e) {
    onFinish(modifier, e);
  }

  @Override
  public void onModifierStarted(IModifier<IEntity> modifier, IEntity e) {
    onStart(modifier, e);
  }

  /**
   * Nothing is needed at the start; the particle is released only at the end.
   */
  public void onStart(IModifier<IEntity> modifier, IEntity e) {}

  /**
   * Runs once the whole parallel modifier ends. The particle's stored type decides which counter
   * release lowers.
   */
  public void onFinish(IModifier<IEntity> modifier, IEntity e) {
    // Uses the particle captured at construction, not the entity argument e.
    owner.release(particle, particle.getType());
  }
}
