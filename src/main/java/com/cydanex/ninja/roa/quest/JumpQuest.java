/*
 * Asks for the target number of jumps, counted by the Quest defaults.
 */
package com.cydanex.ninja.roa.quest;

public class JumpQuest extends Quest {
	@Override
	public String getTitle() {
		return "JUMP " + getTarget() + " TIMES";
	}

}
