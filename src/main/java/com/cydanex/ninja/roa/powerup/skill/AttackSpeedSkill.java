/*
 * Attack-speed skill whose per-level multipliers fall from 0.56 to 0.3, measured against
 * BASE_ATTACK_RATE 0.6, with five level costs and no duration. getDescription turns the next
 * level's multiplier into a percentage.
 */
package com.cydanex.ninja.roa.powerup.skill;

public class AttackSpeedSkill extends Skill
{
	public AttackSpeedSkill(final int level) 
	{
		super(MAX_LEVEL, SKILL_ATTACK_SPEED);
		levelCosts = new int[]{500, 1500, 5000, 20000, 50000};
		multipliers = new float[]{0.56f, 0.52f, 0.45f, 0.39f, 0.3f};
		durations = new float[]{0, 0, 0, 0, 0};
		name = "ATTACK SPEED";
		description = "Description";
		setLevel(level);
	}

	/**
	 * Describes the level after the current one, so it reads multipliers[level]. The percentage is
	 * (0.6 - m) * 100 / m, truncated: level 0 uses 0.56 and gives 7, level 1 uses 0.52 and gives
	 * 15.
	 */
	@Override
	public String getDescription()
	{
		String desc = null;
		if(isMaxed())
 		{
			float multi = multipliers[multipliers.length - 1];
			int percentage = (int)(((BASE_ATTACK_RATE - multi) * 100f) / multi);
			desc = "LVL." + MAX_LEVEL + ": " + percentage +
					"% ATTACK SPEED INCREASED";
		}
		else if(level <= 0)
		{
			float multi = multipliers[0];
			int percentage = (int)(((BASE_ATTACK_RATE - multi) * 100f) / multi);
			desc = "LVL.1: " + percentage + 
					"% ATTACK SPEED INCREASED";
		}
		else
		{
			float multi = multipliers[level];
			int percentage = (int)(((BASE_ATTACK_RATE - multi) * 100f) / multi);
			desc = "LVL." + (level + 1) + ": " + percentage + 
					"% ATTACK SPEED INCREASED";
		}
		return desc;
	}
}
