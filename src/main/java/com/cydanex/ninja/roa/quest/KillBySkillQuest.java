/*
 * Counts kills made with one skill. addProgress takes a skill id and adds 1 when it matches
 * skillId or when skillId is negative.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.roa.powerup.skill.Skill;

public class KillBySkillQuest extends Quest {

	/**
	 * A negative id counts kills by any skill and leaves the skill name empty in the title.
	 */
	private int skillId = -1;

	public KillBySkillQuest setSkillId(int id) {
		this.skillId = id;
		return this;
	}

	private String getSkillName() {
		String name = "";

		switch(skillId){
		case Skill.SKILL_OMNISLASH:
			name = "OMNISLASH";
			break;
		case Skill.SKILL_BLADE_FURY:
			name = "BLADE FURY";
			break;
		case Skill.SKILL_SHADOW_CLONES:
			name = "SHADOW CLONE";
			break;
		}

		return name;
	}

	@Override
	public String getTitle() {
		return getTarget() + " KILLS BY " + getSkillName();
	}

	@Override
	public boolean addProgress(int index){
		if(index != skillId && skillId >= 0) return false;
		else return super.addProgress(1);
	}

}
