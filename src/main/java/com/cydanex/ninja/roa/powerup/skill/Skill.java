/*
 * Base for upgradable skills. It holds per-level tables of cost, multiplier and duration, the
 * current level, and the cached multiplier and duration for that level. Subclasses fill the tables
 * and then call setLevel. loadLevel restores the level saved under "ninjai_pul_" plus the skill
 * index, and addLevelsAndSave changes the level and can write it back.
 */
package com.cydanex.ninja.roa.powerup.skill;

import com.cydanex.ninja.roa.util.PreferenceStore;

public abstract class Skill
{
	/**
	 * Indexes 0 to 4, used both as slots in PowerUpManager's skills array and in the preference
	 * key.
	 */
	public static final int SKILL_ATTACK_SPEED = 0;
	public static final int SKILL_SHADOW_CLONES = SKILL_ATTACK_SPEED + 1;
	public static final int SKILL_OMNISLASH = SKILL_SHADOW_CLONES + 1;
	public static final int SKILL_BLADE_FURY = SKILL_OMNISLASH + 1;
	public static final int SKILL_BOUNTY_HUNTER = SKILL_BLADE_FURY + 1;
	public static final float BASE_ATTACK_RATE = 0.6f;
	
	public static final int NO_LEVEL = -1;
	public static final int MAX_LEVEL = 5;
	
	/**
	 * levelCosts[level] is the price of the next level. multipliers and durations hold the values
	 * for level n in slot n - 1.
	 */
	protected int[] levelCosts;
	protected float[] durations;
	protected float[] multipliers;
	protected int[] extraValues;
	protected int level;
	protected float currentMultiplier;
	protected float currentDuration;
	protected String name;
	protected String description;
	protected int maxLevel;
	protected int skillIndex;

	/**
	 * Out-of-range levels, including 0, are ignored, leaving level and the cached values
	 * unchanged.
	 */
	public void setLevel(final int level)
	{
		if(level > 0 && level <= maxLevel)
		{
			this.level = level;
			currentMultiplier = multipliers[this.level - 1];
			currentDuration = durations[this.level - 1];
		}
	}
	/**
	 * The sum is applied only when it falls in 1 to maxLevel; otherwise the level stays where it
	 * was, so level 4 plus 2 stays 4. In both cases, when save is true the resulting level is
	 * written, and it is always returned.
	 */
	public int addLevelsAndSave(final int level, final boolean save)
	{
		final int newLevel = this.level + level;
		if(newLevel > 0 && newLevel <= maxLevel)
		{
			this.level = newLevel;
			currentMultiplier = multipliers[this.level - 1];
			currentDuration = durations[this.level - 1];
			if(save) PreferenceStore.getInstance().putInt("ninjai_pul_"+skillIndex, this.level, true);
			return this.level;
		}
		else
		{
			if(save) PreferenceStore.getInstance().putInt("ninjai_pul_"+skillIndex, this.level, true);
			return this.level;
		}
	}
	
	public int addLevels(final int level)
	{
		return addLevelsAndSave(level, false);
	}
	
	public void loadLevel()
	{
		level = PreferenceStore.getInstance().getInt("ninjai_pul_"+skillIndex, 0);
		// At level 0, attack speed falls back to BASE_ATTACK_RATE so its multiplier is not 0.
		// Other skills keep whatever cached values they already had.
		if(skillIndex == SKILL_ATTACK_SPEED && level <= 0)
		{
			currentMultiplier = BASE_ATTACK_RATE;
			currentDuration = 0;
		}
		// A stored level above maxLevel is kept in level but does not update the cached values.
		if(level > 0 && level <= maxLevel)
		{
			currentMultiplier = multipliers[level - 1];
			currentDuration = durations[level - 1];
		}
	}
	
	public int getLevel() { return level; }
	public boolean isMaxed() { return level >= maxLevel; }
	public float getMultiplier() { return currentMultiplier; }
	public float getDuration() { return currentDuration; }
	public String getName(){ return name; }
	public String getDescription() { return description; }
	public int getLevelCost(){ return levelCosts[level]; }
	
	public Skill(final int maxLevel, final int skillIndex)
	{
		this.maxLevel = maxLevel;
		this.skillIndex = skillIndex;
	}
}
