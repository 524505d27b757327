/*
 * Shop item of kind KIND_SPIRIT with a flat 4000-coin price and fixed display text.
 */
package com.cydanex.ninja.roa.powerup.item;

public class SpiritItem extends ShopItem
{
	public SpiritItem(int maxCount)
	{
		super(maxCount, KIND_SPIRIT);
		title = "NINJA SPIRIT";
		description = "INCREASE 25% HP";
	}
	
	public int getCost() { return 4000; }
}
