/*
 * Shadow clones skill with durations from 6 to 12 and a clone count per level from 10 to 90. The
 * description uses the same duration formula as the other timed skills.
 */
package com.cydanex.ninja.roa.powerup.skill;

public class ShadowClonesSkill extends Skill
{
	private int[] cloneCounts;

	public ShadowClonesSkill(final int level) 
	{
		super(MAX_LEVEL, SKILL_SHADOW_CLONES);
		levelCosts = new int[]{500, 1500, 5000, 20000, 50000};
		multipliers = new float[]{80, 80, 75, 70, 65};
		durations = new float[]{6, 7, 8.5f, 10, 12};
		cloneCounts = new int[]{10, 20, 40, 70, 90};
		name = "SHADOW CLONES";
		description = "Description";
		setLevel(level);
	}

	/**
	 * Describes the next level: at level 3, durations[3] = 10 gives (10 - 6) * 100 / 6 = 66.
	 */
	@Override
	public String getDescription()
	{
		String desc = null;
		if(level <= 0)
			desc = "BE INVINCIBLE & ABLE TO REGEN HP";
		else if(isMaxed())
		{
			int percentage = (int)(((durations[durations.length - 1] - durations[0]) * 100) / durations[0]);
			desc = "LVL." + MAX_LEVEL + ": " + percentage + 
					"% SKILL DURATION INCREASED";
		}
		else
		{
			int percentage = (int)(((durations[level] - durations[0]) * 100) / durations[0]);
			desc = "LVL." + (level + 1) + ": " + percentage + 
					"% SKILL DURATION INCREASED";
		}
		
		return desc;
	}
	
	/**
	 * Clone count for the current level, read at level - 1. Level 1 gives 10, level 5 gives 90,
	 * and any level outside 1 to maxLevel gives 0.
	 */
	public int getCloneCount()
	{
		return level > 0 && level <= maxLevel ? cloneCounts[level - 1] : 0;
	}
}
