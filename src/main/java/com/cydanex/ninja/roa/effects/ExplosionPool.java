/*
 * Spawns bursts of fire or smoke particles around a point, drawing sprites from one shared pool
 * and tracking each one on screen in a live list. init creates the static instance and pre-creates
 * 80 particles by obtaining and then freeing them. Each spawned particle flies outward while
 * shrinking, spinning and fading; when its smoke modifier ends, the listener calls release, which
 * hides it, drops it from the live list and returns it to the pool.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.sprite.BaseSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosionPool {
  public static final int TYPE_FIRE = 0;
  public static final int TYPE_SMOKE = 1;
  private Array<BaseSprite> liveParticles;
  private Pool<BaseSprite> particlePool;

  IEntity parentEntity;

  private static ExplosionPool instance;

  /**
   * Absolute game speed captured at each spawn and subtracted from every new particle's horizontal
   * velocity.
   */
  private float velocityOffset;

  /**
   * The constructor overwrites this with 500 divided by the scale, truncated. For example, scale
   * 2.5 gives 500 / 2.5 = 200.
   */
  public static int fireSpeed = 500;
  public static int smokeSpeed = 500;

  /**
   * Fire and smoke counts, raised per particle spawned and lowered by release for the type it is
   * given; each kind stops spawning at 100.
   */
  private int fireCount;
  private int smokeCount;

  public ExplosionPool(IEntity parentEntity, VertexBufferObjectManager vbo) {
    fireSpeed = (int) (500 / ScaleHolder.getScale());
    smokeSpeed = (int) (500 / ScaleHolder.getScale());

    this.parentEntity = parentEntity;

    fireCount = 0;
    smokeCount = 0;

    liveParticles = new Array<>();
    particlePool = new ParticlePool(this, vbo, parentEntity);
  }

  public static ExplosionPool getInstance() {
    return instance;
  }

  public static ExplosionPool init(IEntity parentEntity, VertexBufferObjectManager vbo) {
    instance = new ExplosionPool(parentEntity, vbo);
    final int TOTAL_EXPLOSIONS = 80;
    for (int i = 0; i < TOTAL_EXPLOSIONS; i++) {
      instance.liveParticles.add(instance.particlePool.obtain());
    }
    instance.freeAll();
    return instance;
  }

  public void spawn(final float eX, final float eY, final int type) {
    // A type other than fire or smoke spawns nothing and plays no sound, but still logs.
    if (liveParticles.size < 80) {
      velocityOffset = Math.abs(GameData.getInstance().getSpeed());

      if (type == TYPE_FIRE) {
        spawnFire(eX, eY, true);
        SoundPlayer.playSound(14);
      } else if (type == TYPE_SMOKE) {
        spawnSmoke(eX, eY, true);
        SoundPlayer.playSound(15);
      }
      Logger.log("PoolExplosion::obtain() - mOnLive.size = ", liveParticles.size);
    }
  }

  public void release(BaseSprite particle, int type) {
    particle.setPosition(-500, -500);
    particle.setVisible(false);
    particle.setIgnoreUpdate(true);
    // Alpha goes back to 1 because the fade leaves it at 0; ignoring updates keeps the hidden
    // particle idle while pooled.
    particle.setAlpha(1);
    liveParticles.removeValue(particle, true);
    particlePool.free(particle);
    if (type == TYPE_FIRE) {
      fireCount--;
    } else if (type == TYPE_SMOKE) {
      smokeCount--;
    }
  }

  private void spawnFire(float eX, float eY, Boolean large) {
    int count = 15;
    // spawn always passes true, so a burst is 40 particles, or fewer once the fire count reaches
    // 100.
    if (large) {
      count = 40;
    }
    for (int i = 0; i < count; i++) {
      if (fireCount < 100) {
        fireCount++;
        BaseSprite particle = particlePool.obtain();
        particle.setType(TYPE_FIRE);
        particle.setVisible(true);
        particle.setIgnoreUpdate(false);
        // Clearing first keeps a reused particle from carrying modifiers from an earlier burst.
        particle.clearEntityModifiers();
        liveParticles.add(particle);
        // Speed
        final float sp = fireSpeed * MathUtils.random(0.75f, 1f);
        // Angle
        final int a = i * 24 + MathUtils.random(12, 24);
        // Distance
        final int d = MathUtils.random(5, 45);
        // Rotation
        final int rot = MathUtils.random(0, 360);
        // Angle steps 24 degrees per particle plus 12 to 24 random, so 15 particles span one
        // circle and 40 wrap about 2.7 times; i = 2 gives 60 to 72. sinDeg drives x and cosDeg y,
        // and the start lies 5 to 45 units out along that angle.
        particle.setPosition(eX + MathUtils.sinDeg(a) * d, eY + MathUtils.cosDeg(a) * d);
        particle.setRotation(rot);
        // Velocity follows the same angle at sp, 75 to 100 percent of fireSpeed (150 to 200 when
        // it is 200), less the captured game speed on x.
        particle.setVelocity(MathUtils.sinDeg(a) * sp - velocityOffset, MathUtils.cosDeg(a) * sp);

        // Over T the particle shrinks from 1.25 to 0.25 and turns 90 to 360 degrees; it stays
        // opaque for 0.45T then fades over 0.3T, so with T = 0.4 the fade runs 0.18 to 0.3 and it
        // is invisible until 0.4. The parallel modifier ends with its longest child, at T.
        final float T = MathUtils.random(0.25f, 0.5f);
        IEntityModifier modifiers =
            new ParallelEntityModifier(
                new FireParticleListener(this, particle),
                new ScaleModifier(T, 1.25f, 0.25f),
                new SequenceEntityModifier(
                    new DelayModifier(T * 0.45f), new AlphaModifier(T * 0.3f, 1, 0)),
                new RotationModifier(T, rot, MathUtils.random(90, 360) + rot));
        particle.registerEntityModifier(modifiers);
      }
    }
  }

  private void spawnSmoke(float eX, float eY, Boolean large) {
    int count = 15;
    if (large) {
      count = 40;
    }
    for (int i = 0; i < count; i++) {
      if (smokeCount < 100) {
        smokeCount++;
        BaseSprite particle = particlePool.obtain();
        particle.setType(TYPE_SMOKE);
        particle.setVisible(true);
        particle.setIgnoreUpdate(false);
        particle.clearEntityModifiers();
        liveParticles.add(particle);
        // Speed
        final float sp = smokeSpeed * MathUtils.random(0.75f, 1f);
        // Angle
        final int a = i * 24 + MathUtils.random(12, 24);
        // Distance
        final int d = MathUtils.random(5, 45);
        // Rotation
        final int rot = MathUtils.random(0, 360);

        particle.setPosition(eX + MathUtils.sinDeg(a) * d, eY + MathUtils.cosDeg(a) * d);
        particle.setRotation(rot);
        particle.setVelocity(MathUtils.sinDeg(a) * sp - velocityOffset, MathUtils.cosDeg(a) * sp);

        // Same motion and fade as fire, but smoke lives 0.4 to 0.7 seconds and its listener
        // releases it as smoke.
        final float T = MathUtils.random(0.4f, 0.7f);
        IEntityModifier modifiers =
            new ParallelEntityModifier(
                new SmokeParticleListener(this, particle),
                new ScaleModifier(T, 1.25f, 0.25f),
                new SequenceEntityModifier(
                    new DelayModifier(T * 0.45f), new AlphaModifier(T * 0.3f, 1, 0)),
                new RotationModifier(T, rot, MathUtils.random(90, 360) + rot));
        particle.registerEntityModifier(modifiers);
      }
    }
  }

  public Array<BaseSprite> getLiveParticles() {
    return liveParticles;
  }

  public void freeAll() {
    // Walks backwards because release removes each particle from the list being walked; each goes
    // back under the type stored on it.
    for (int i = liveParticles.size - 1; i >= 0; i--) {
      release(liveParticles.get(i), liveParticles.get(i).getType());
    }
  }
}
