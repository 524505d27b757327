/*
 * Keeps one libGDX pool per enemy variant, 0 to 5, and a list of every archer handed out, behind a
 * static instance that getInstance returns as null until init runs. init builds the pools, creates
 * a few archers of each variant and frees them straight back, so they exist before play. obtain
 * takes an archer from its variant's pool, styles it and marks it live; free resets it and returns
 * it to the pool matching its variant.
 */
package com.cydanex.ninja.roa.effects;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.sprite.EffectDefinition;
import com.cydanex.ninja.roa.util.JsonCache;
import com.cydanex.ninja.roa.util.Logger;

import org.andengine.entity.IEntity;

@SuppressWarnings("unchecked")
public class EnemyPool {
  /**
   * Indexed by variant; free picks the pool from the archer's variant, so index and variant must
   * agree.
   */
  private Pool<Archer>[] pools = new Pool[6];
  private Array<Archer> liveEnemies;

  private static EnemyPool instance;

  private Hero hero;

  /**
   * Sprite definitions keyed by variant, filled before the pools are built because each pool reads
   * its key when it creates an archer.
   */
  SparseArray<EffectDefinition> spriteData;

  public EnemyPool(IEntity parentEntity, EffectAtlas resources) {
    liveEnemies = new Array<>();
    spriteData = new SparseArray<>();
    spriteData.put(0, JsonCache.getJson("gfx/game/e0.json"));
    spriteData.put(1, JsonCache.getJson("gfx/game/e1.json"));
    spriteData.put(2, JsonCache.getJson("gfx/game/e2.json"));

    spriteData.put(3, JsonCache.getJson("gfx/game/e5.json"));
    spriteData.put(4, JsonCache.getJson("gfx/game/e6.json"));
    spriteData.put(5, JsonCache.getJson("gfx/game/e7.json"));

    pools[0] = new EnemyPool0(this, resources, parentEntity);
    pools[1] = new EnemyPool1(this, resources, parentEntity);
    pools[2] = new EnemyPool2(this, resources, parentEntity);

    pools[3] = new EnemyPool3(this, resources, parentEntity);
    pools[4] = new EnemyPool4(this, resources, parentEntity);
    pools[5] = new EnemyPool5(this, resources, parentEntity);
  }

  public static EnemyPool getInstance() {
    return instance;
  }

  public static EnemyPool init(IEntity layer, EffectAtlas resources) {
    instance = new EnemyPool(layer, resources);
    // INITIAL SPAWN
    {
      // Obtaining straight from the pools skips the styling in obtain; freeAll at the end returns
      // all nine, leaving three of variant 0, two of variant 1 and one of each other variant
      // ready.
      instance.liveEnemies.add(instance.pools[0].obtain());
      instance.liveEnemies.add(instance.pools[0].obtain());
      instance.liveEnemies.add(instance.pools[0].obtain());

      instance.liveEnemies.add(instance.pools[1].obtain());
      instance.liveEnemies.add(instance.pools[1].obtain());
      instance.liveEnemies.add(instance.pools[2].obtain());
    }
    instance.liveEnemies.add(instance.pools[3].obtain());
    instance.liveEnemies.add(instance.pools[4].obtain());
    instance.liveEnemies.add(instance.pools[5].obtain());
    instance.freeAll();
    return instance;
  }

  public void setHero(Hero hero) {
    this.hero = hero;
  }

  public Hero getHero() {
    return hero;
  }

  /**
   * type must be 0 to 5 or the array access throws. A reused archer gets white colour again and a
   * scale by type: 2 gives 1.1, 3 and 4 give 0.9, 5 gives 0.95, others 1.
   */
  public Archer obtain(int type) {
    Archer ret = pools[type].obtain();
    ret.setColor(1, 1, 1);
    ret.setVariant(type);
    if (type == 2) {
      ret.setScale(1.1f);
    } else if (type == 3) {
      ret.setScale(0.9f);
    } else if (type == 4) {
      ret.setScale(0.9f);
    } else if (type == 5) {
      ret.setScale(0.95f);
    } else {
      ret.setScale(1f);
    }

    liveEnemies.add(ret);
    Logger.log("PoolEnemy::obtain() - getEnemyCount(", type, ") = ", countEnemies(type));
    Logger.log("PoolEnemy::obtain() - mOnLiveEnemy.size = ", liveEnemies.size);
    return ret;
  }

  public void free(Archer enemy) {
    enemy.setAction(-1);
    enemy.setPosition(-1000, -1000);
    enemy.setVelocity(0, 0);
    enemy.setVisible(false);
    // The reset above runs even for an archer that is not live, but only one found in the live
    // list goes back to a pool, so freeing twice does not pool it twice.
    if (liveEnemies.removeValue(enemy, false)) {
      pools[enemy.getVariant()].free(enemy);
    }
  }

  public int countEnemies(int type) {
    final int N = liveEnemies.size;
    int total = 0;
    for (int i = 0; i < N; i++) {
      if (liveEnemies.get(i).getVariant() == type) {
        total++;
      }
    }
    return total;
  }

  public Array<Archer> getLiveEnemies() {
    return liveEnemies;
  }

  public void stopAll() {
    for (int i = liveEnemies.size - 1; i >= 0; i--) {
      liveEnemies.get(i).setVelocityX(0);
    }
  }

  public void freeAll() {
    // Walks backwards because free removes each archer from the list being walked.
    for (int i = liveEnemies.size - 1; i >= 0; i--) {
      free(liveEnemies.get(i));
    }
  }
}
