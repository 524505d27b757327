/*
 * Releases a smoke particle back to its ExplosionPool when the modifier it is registered on
 * finishes; the start callback does nothing.
 */
package com.cydanex.ninja.roa.effects;

import com.cydanex.ninja.roa.sprite.BaseSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SmokeParticleListener implements IEntityModifier.IEntityModifierListener {

  final ExplosionPool owner;

  private final BaseSprite particle;

  SmokeParticleListener(ExplosionPool owner, BaseSprite particle) {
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

  public void onStart(IModifier<IEntity> modifier, IEntity e) {}

  public void onFinish(IModifier<IEntity> modifier, IEntity e) {
    // Passes the particle's stored type, which spawnSmoke set to smoke, so release lowers the
    // smoke count.
    owner.release(particle, particle.getType());
  }
}
