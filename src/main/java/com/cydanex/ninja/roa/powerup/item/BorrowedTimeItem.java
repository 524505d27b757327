/*
 * Shop item of kind KIND_BORROWED_TIME with a flat 5000-coin price and fixed display text.
 */
package com.cydanex.ninja.roa.powerup.item;

public class BorrowedTimeItem extends ShopItem
{
	public BorrowedTimeItem(int maxCount)
	{
		super(maxCount, KIND_BORROWED_TIME);
		title = "BORROWED TIME";
		description = "REDUCE 20% SKILL COOLDOWN";
	}
	
	public int getCost() { return 5000; }
}
