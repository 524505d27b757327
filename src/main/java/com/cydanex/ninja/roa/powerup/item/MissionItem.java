/*
 * Wraps a quest as a shop entry. The title comes from the quest, the price is the quest's skip
 * cost read on every call, and addCount leaves the count unchanged.
 */
package com.cydanex.ninja.roa.powerup.item;

import com.cydanex.ninja.common.quest.BaseQuest;

public class MissionItem extends ShopItem
{
	private BaseQuest mission;
	private int progress;

	public int getProgress() { return progress; }
	public void setProgress(int progress) { this.progress = progress; }
	public BaseQuest getMission() { return mission; }
	/**
	 * mission must be non-null because its title is read here. maxCount is set to 1, replacing the
	 * 0 passed to the super constructor.
	 */
	private void setMission(final BaseQuest mission)
	{
		this.mission = mission;
		title = this.mission.getTitle();
		description = "mDescription";
		maxCount = 1;
	}	

	public MissionItem(final BaseQuest mission)
	{
		super(0, KIND_MISSION);
		setMission(mission);
	}

	@Override
	public int getCost() {
		return mission.getSkipCost();
	}
	
	@Override
	public int addCount(int count) {
		return 0;
	}
}
