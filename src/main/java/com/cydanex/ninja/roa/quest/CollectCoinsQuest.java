/*
 * Asks for the target number of coins, counted by the Quest defaults.
 */
package com.cydanex.ninja.roa.quest;

public class CollectCoinsQuest extends Quest {
	@Override
	public String getTitle() {
		return ("COLLECT " + getTarget() + " COINS");
	}
	

}
