/*
 * Counts friends defeated, always in MODE_ONE_RUN, so progress is not saved and is cleared on
 * refresh.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

public class DefeatFriendsQuest extends Quest{
	@Override
	public String getTitle() {
		return "DEFEAT " + getTarget() + " FRIENDS";
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_ONE_RUN);
	}

}
