/*
 * Shop item of kind KIND_HEAD_START with a flat 500-coin price and fixed display text.
 */
package com.cydanex.ninja.roa.powerup.item;

public class HeadStartItem extends ShopItem
{
	public HeadStartItem(int maxCount)
	{
		super(maxCount, KIND_HEAD_START);
		title = "HEAD START";
		description = "SKIP AHEAD 500 METERS IN A RUN";
	}
	
	public int getCost() { return 500; }
}
