/*
 * Blade fury skill whose durations grow from 6 to 12 across five levels. Its description reports
 * the next level's duration gain over level one.
 */
package com.cydanex.ninja.roa.powerup.skill;

public class BladeFurySkill extends Skill
{
	public BladeFurySkill(final int level) 
	{
		super(MAX_LEVEL, SKILL_BLADE_FURY);
		levelCosts = new int[]{500, 1500, 5000, 20000, 50000};
		multipliers = new float[]{80, 80, 75, 70, 65};
		durations = new float[]{6, 7, 8.5f, 10, 12};
		name = "BLADE FURY";
		description = "Description";
		setLevel(level);
	}

	/**
	 * Level 0 shows a fixed line. Otherwise the gain is (durations[level] - 6) * 100 / 6,
	 * truncated: at level 1 that is 7, giving 16, and when maxed it is 12, giving 100.
	 */
	@Override
	public String getDescription()
	{
		String desc = null;
		if(level <= 0)
			desc = "GET SURROUNDED BY A BLADESTORM";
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
