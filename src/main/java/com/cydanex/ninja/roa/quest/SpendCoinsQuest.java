/*
 * Counts coins spent, always in MODE_REPEAT, and shows the status in describe.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

public class SpendCoinsQuest extends Quest {
	@Override
	public String getTitle() {
		return "SPEND " + getTarget() + " COINS";
	}
	
	@Override
	public String describe(){
		return getTitle() + " (" + getStatus() + ")";
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_REPEAT);
	}
}
