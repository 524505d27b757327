/*
 * Counts uses of one skill. addProgress takes a skill id, not an increment, and adds 1 when the id
 * matches skillId or when skillId is negative.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.roa.powerup.skill.Skill;

public class DoSkillQuest extends Quest {
	/**
	 * A negative id counts every skill, and the title then has an empty name, as any unlisted id
	 * does.
	 */
	private int skillId = -1;

	public DoSkillQuest setSkillId(int id) {
		skillId = id;
		return this;
	}

	private String getSkillName() {
		String name = "";

		switch (skillId) {
		case Skill.SKILL_SHADOW_CLONES:
			name = "SHADOW CLONE";
			break;
		case Skill.SKILL_OMNISLASH:
			name = "OMNISLASH";
			break;
		case Skill.SKILL_BLADE_FURY:
			name = "BLADE FURY";
			break;
		}

		return name;
	}

	@Override
	public String getTitle() {
		return "DO SKILL " + getSkillName() + " " + getTarget() + " TIMES";
	}

	@Override
	public boolean addProgress(int index) {
		if (index != skillId && skillId >= 0)
			return false;
		else
			return super.addProgress(1);
	}
}
