/*
 * Shop item of kind KIND_MEGA_HEAD_START with a flat 2000-coin price and fixed display text.
 */
package com.cydanex.ninja.roa.powerup.item;

public class MegaHeadStartItem extends ShopItem
{
	public MegaHeadStartItem(int maxCount)
	{
		super(maxCount, KIND_MEGA_HEAD_START);
		title = "MEGA HEAD START";
		description = "SKIP AHEAD 1000 METERS IN A RUN";
	}
	
	public int getCost() { return 2000; }
}
