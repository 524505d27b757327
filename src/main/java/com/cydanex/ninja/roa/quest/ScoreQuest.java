/*
 * Asks for the target score, always in MODE_ONE_RUN, so progress is cleared on each refresh.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

public class ScoreQuest extends Quest {
	@Override
	public String getTitle() {
		return "SCORE " + getTarget() + " POINTS";
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_ONE_RUN);
	}

}
