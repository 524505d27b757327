/*
 * Shop item of kind KIND_SCORE_BOOSTER with a flat 3000-coin price and fixed display text.
 */
package com.cydanex.ninja.roa.powerup.item;

public class ScoreBoosterItem extends ShopItem
{
	public ScoreBoosterItem(int maxCount)
	{
		super(maxCount, KIND_SCORE_BOOSTER);
		title = "SCORE BOOSTER";
		description = "INCREASE MULTIPLIER BY 5 IN A RUN";
	}
	
	public int getCost() { return 3000; }
}
