/*
 * Counts daily hunts, with a singular title for a target of 1; setMode ignores its argument and
 * uses MODE_REPEAT.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

public class DailyHuntQuest extends Quest {
	
	@Override
	public String getTitle() {
		return (getTarget() == 1 ? "COMPLETE " + getTarget() + " DAILY HUNT"
				: "COMPLETE " + getTarget() + " DAILY HUNTS");
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_REPEAT);
	}

}
