/*
 * Bounty hunter skill whose only effect value is a per-level chance from 10 to 100. Its multiplier
 * and duration arrays are all zero.
 */
package com.cydanex.ninja.roa.powerup.skill;

public class BountyHunterSkill extends Skill
{
	private int[] chances;

	public BountyHunterSkill(final int level) 
	{
		super(MAX_LEVEL, SKILL_BOUNTY_HUNTER);
		levelCosts = new int[]{500, 1500, 5000, 20000, 50000, 0};
		multipliers = new float[]{0, 0, 0, 0, 0};
		durations = new float[]{0, 0, 0, 0, 0};
		chances = new int[]{10, 25, 45, 70, 100};
		name = "BOUNTY HUNTER";
		description = "Description";
		setLevel(level);
	}

	/**
	 * Describes the next level, so it shows chances[level]: at level 2 it reads LVL.3: 45%.
	 */
	@Override
	public String getDescription()
	{
		String desc = null;
		if(isMaxed())
		{
			desc = "LVL." + MAX_LEVEL + ": " + chances[4] + 
					"% CHANCE TO DOUBLE COINS";
		}
		else if(level == 0)
		{
			desc = "LVL.1: " + chances[0] + 
					"% CHANCE TO DOUBLE COINS";
		}
		else
		{
			desc = "LVL." + (level + 1) + ": " + chances[level] + 
					"% CHANCE TO DOUBLE COINS";
		}
		
		return desc;
	}
	
	/**
	 * Chance for the current level, taken from chances[level - 1]. Level 0 gives 0, level 2 gives
	 * 25, and a maxed skill uses the last entry, 100.
	 */
	public int getChance()
	{
		return level <= 0 ? 0 : isMaxed() ? chances[4] : chances[level - 1];
	}
}
