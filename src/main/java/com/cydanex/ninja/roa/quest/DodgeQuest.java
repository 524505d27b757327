/*
 * Asks for the target number of dodges, counted by the Quest defaults.
 */
package com.cydanex.ninja.roa.quest;

public class DodgeQuest extends Quest {
	@Override
	public String getTitle() {
		return "DODGE AN ATTACK " + getTarget() + " TIMES";
	}

}
