/*
 * Shop item of kind KIND_MISSION_ABORT with a flat 1500-coin price and fixed title and description
 * strings.
 */
package com.cydanex.ninja.roa.powerup.item;

public class MissionAbortItem extends ShopItem
{
	public MissionAbortItem(int maxCount)
	{
		super(maxCount, KIND_MISSION_ABORT);
		title = "Mission Abort";
		description = "Description";
	}
	
	public int getCost() { return 1500; }
}
