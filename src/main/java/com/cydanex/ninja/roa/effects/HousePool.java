/*
 * Holds five house obstacles, built once and attached hidden to the parent, and moves them between
 * an available list and an active list. init creates the static instance; getInstance returns null
 * until then. Both obtain methods move a house to active and return null when all five are out;
 * free moves one back offscreen.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

public class HousePool {

  private Array<Obstacle> available;
  private Array<Obstacle> active;

  private static HousePool instance;

  public HousePool(IEntity parentEntity) {
    available = new Array<>();
    active = new Array<>();

    // 0
    Obstacle house1 =
        new Obstacle(TextureLoader.getRegion("house_1.png"), RGame.vbo);
    // Scaling about the top-left corner doubles the house's size while keeping its top-left corner
    // in place.
    house1.setScaleCenter(0, 0);
    house1.setScale(2f);
    // Each house has a distinct kind, 0 to 4, so any kind can be out only once at a time.
    house1.setKind(0);
    house1.setVisible(false);
    parentEntity.attachChild(house1);

    // 1
    Obstacle house2 =
        new Obstacle(TextureLoader.getRegion("house_5.png"), RGame.vbo);
    house2.setScaleCenter(0, 0);
    house2.setScale(2f);
    house2.setKind(1);
    house2.setVisible(false);
    parentEntity.attachChild(house2);
    // 2
    Obstacle house3 =
        new Obstacle(TextureLoader.getRegion("house_3.png"), RGame.vbo);
    house3.setScaleCenter(0, 0);
    house3.setScale(2f);
    house3.setKind(2);
    house3.setVisible(false);
    parentEntity.attachChild(house3);
    // 3
    Obstacle house4 =
        new Obstacle(TextureLoader.getRegion("house_4.png"), RGame.vbo);
    house4.setScaleCenter(0, 0);
    house4.setScale(2f);
    house4.setKind(3);
    house4.setVisible(false);
    parentEntity.attachChild(house4);

    // 4
    Obstacle house5 =
        new Obstacle(TextureLoader.getRegion("house_2.png"), RGame.vbo);
    house5.setScaleCenter(0, 0);
    house5.setScale(2f);
    house5.setKind(4);
    house5.setVisible(false);
    parentEntity.attachChild(house5);

    available.add(house1);
    available.add(house2);
    available.add(house3);
    available.add(house4);
    available.add(house5);
  }

  public static HousePool getInstance() {
    return instance;
  }

  public static HousePool init(IEntity parentEntity) {
    instance = new HousePool(parentEntity);
    return instance;
  }

  public Obstacle obtainRandom() {
    Obstacle house = null;
    if (available.size == 0) {
      house = null;
    } else {
      // The random index is inclusive at both ends, so every available house can be picked; unlike
      // obtain(kind), visibility is left unchanged.
      house = available.removeIndex(MathUtils.random(0, available.size - 1));
      house.setRecycled(false);
      active.add(house);
    }
    return house;
  }

  public Obstacle obtain(int kind) {
    Obstacle house = null;
    if (available.size == 0) {
      house = null;
    } else {
      final int t = available.size;
      for (int i = 0; i < t; i++) {
        // Takes the first available house of that kind. Since kinds are unique, asking for kind 2
        // while it is active falls through, and one of kinds 0, 1, 3 and 4 is picked at random.
        if (available.get(i).getKind() == kind) {
          house = available.removeIndex(i);
          house.setRecycled(false);
          house.setVisible(true);
          active.add(house);
          return house;
        }
      }
      // No house of the requested kind is free, fall back to a random one
      house = available.removeIndex(MathUtils.random(0, available.size - 1));
      house.setRecycled(false);
      house.setVisible(true);
      active.add(house);
      return house;
    }
    return house;
  }

  public void free(Obstacle obstacle) {
    obstacle.setX(-1000);
    obstacle.setVisible(false);
    // Call once per obtained house: available gains an entry on every call, while removal from
    // active is by identity.
    available.add(obstacle);
    active.removeValue(obstacle, true);
  }

  public Array<Obstacle> getActive() {
    return active;
  }

  public void stopAll() {
    for (int i = active.size - 1; i >= 0; i--) {
      active.get(i).setVelocityX(0);
    }
  }

  public void freeAll() {
    // Walks backwards because free removes each house from active.
    for (int i = active.size - 1; i >= 0; i--) {
      free(active.get(i));
    }
  }
}
