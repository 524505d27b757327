/*
 * Asks for the target number of enemy kills, counted by the Quest defaults.
 */
package com.cydanex.ninja.roa.quest;

public class KillEnemiesQuest extends Quest {
	@Override
	public String getTitle() {
		return "KILL " + getTarget() + " ENEMIES";
	}
}
