/*
 * Asks for the target number of double jumps, counted by the Quest defaults.
 */
package com.cydanex.ninja.roa.quest;

public class DoubleJumpQuest extends Quest {
	@Override
	public String getTitle() {
		return "DOUBLE JUMP " + getTarget() + " TIMES";
	}

}
