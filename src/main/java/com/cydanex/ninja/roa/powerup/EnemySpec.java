/*
 * Fixed table of enemy stats looked up by type index. Each entry is immutable, and the range
 * getters convert design pixels to scene units on every call.
 */
package com.cydanex.ninja.roa.powerup;

import com.cydanex.display.ScaleHolder;

/**
 * Per-enemy-type stats, indexed by the ObstacleSpawner TYPE_ value (0 to 5), which is also the
 * Archer variant, read by Archer.initFromSpawn. Ranges are kept in design pixels and divided by
 * the display scale when read, so they follow the running activity's scale.
 */
public class EnemySpec
{
	/**
	 * Melee types (0, 1, 3, 5) attack when the hero is about one body length ahead: the attack
	 * range covers the distance the world scrolls during the wind-up, and the detect range is the
	 * part that grows with the speed ratio. Types 2 (kunai) and 4 (arrows) shoot from across most
	 * of the screen. Type 5, the spearman, reaches furthest and takes two knife hits. Type 0, the
	 * tutorial's archer, stops within the knife's reach, so the knife taught at step 5 lands.
	 */
	public static final EnemySpec[] BY_TYPE = {
		new EnemySpec(20, 1, 100, 140),
		new EnemySpec(25, 1, 100, 170),
		new EnemySpec(15, 1, 150, 520),
		new EnemySpec(30, 1, 110, 180),
		new EnemySpec(20, 1, 150, 600),
		new EnemySpec(35, 2, 120, 220),
	};

	private final int damage;
	private final int health;
	/**
	 * These two are raw design pixels. The getters divide by the scale and truncate, so type 0's
	 * attack range at scale 1.5 is 140 / 1.5 = 93.33, read as 93.
	 */
	private final int detectRange;
	private final int attackRange;

	/**
	 * Private, so the six BY_TYPE entries are the only instances.
	 */
	private EnemySpec(int damage, int health, int detectRange, int attackRange)
	{
		this.damage = damage;
		this.health = health;
		this.detectRange = detectRange;
		this.attackRange = attackRange;
	}

	/**
	 * Damage dealt to the hero by one hit.
	 */
	public int getDamage() { return damage; }
	/**
	 * Health, in knife hits of PowerUpManager.getAttackPower.
	 */
	public int getHealth() { return health; }
	/**
	 * Detect range, in scene units.
	 */
	public int getDetectRange() { return (int) (detectRange / ScaleHolder.getScale()); }
	/**
	 * Attack range, in scene units.
	 */
	public int getAttackRange() { return (int) (attackRange / ScaleHolder.getScale()); }
}
