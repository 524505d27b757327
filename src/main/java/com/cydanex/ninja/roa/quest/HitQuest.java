/*
 * One-run quest that tracks the highest hit count in a run. addProgress takes the current count,
 * not an increment, and completes once that count reaches the target.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

public class HitQuest extends Quest {
	@Override
	public String getTitle() {
		return "GET " + getTarget() + " HITS";
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_ONE_RUN);
	}
	
	@Override
	public boolean addProgress(int inc){
		boolean completed = false;
		
		if(!isStarted()){
			if(inc > 0){
				if(inc >= getTarget()){
					complete();
					completed = true;
				} else {
					// With target 10, calls with 3 and then 2 leave progress at 3, and a call with
					// 10 completes.
					if(progress < inc) progress = inc;
				}
			}
		}
		return completed;
	}

}
