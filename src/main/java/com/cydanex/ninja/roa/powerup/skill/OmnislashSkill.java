/*
 * Omnislash skill with the same costs, multipliers and durations as blade fury, plus a zero-filled
 * extraValues array. Its description follows the same rule.
 */
package com.cydanex.ninja.roa.powerup.skill;

public class OmnislashSkill extends Skill 
{
	public OmnislashSkill(final int level) 
	{
		super(MAX_LEVEL, SKILL_OMNISLASH);
		levelCosts = new int[]{500, 1500, 5000, 20000, 50000};
		multipliers = new float[]{80, 80, 75, 70, 65};
		durations = new float[]{6, 7, 8.5f, 10, 12};
		extraValues = new int[]{0, 0, 0, 0, 0, 0};
		name = "OMNISLASH";
		description = "Description";
		setLevel(level);
	}

	/**
	 * Level 0 shows a fixed line. Above it, the text gives the next level's duration as a
	 * truncated percentage over the first: level 2 reads durations[2] = 8.5, so (8.5 - 6) * 100 /
	 * 6 = 41.
	 */
	@Override
	public String getDescription()
	{
		String desc = null;
		if(level <= 0)
			desc = "SLASHING EVERY ENEMIES";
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
}
