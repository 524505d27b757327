/*
 * Counts climbs. climbTo counts when the obstacle differs from the last one, and also on the same
 * obstacle when the height changed by more than 20. The first call always counts. resetPlatform
 * clears only the obstacle.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.roa.stage.Obstacle;

public class ClimbQuest extends Quest {
	protected Obstacle lastPlatform;
	protected float lastHeight = 0;
	
	@Override
	public String getTitle() {
		return "CLIMB UP A BUILDING " + getTarget() + " TIMES";
	}
	
	@Override
	public void refresh(){
		super.refresh();
		lastPlatform = null;
		lastHeight = 0;
	}
		
	public boolean climbTo(Obstacle obs, float y){
		boolean completed = false;
		if(lastPlatform == null){
			lastPlatform = obs;
			lastHeight = y;
			completed = addProgress(1);
		} else {
			if(lastPlatform == obs){
				float dy = y - lastHeight;
				lastHeight = y;
				// For example, after a call at height 100, a call at 125 counts and one at 115
				// does not, but 115 still becomes lastHeight, so small steps never add up.
				completed = ((dy < 0 ? -dy : dy) > 20 ? addProgress(1) : false);
			} else {
				lastPlatform = obs;
				lastHeight = y;
				completed = addProgress(1);
			}
		}
			
		return completed;
	}
	
	public void resetPlatform(){
		lastPlatform = null;
	}
	

}
