/*
 * Climb count whose first climbTo only records the platform. Later calls count as in ClimbQuest.
 * clearPlatform resets the height as well as the platform.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.roa.stage.Obstacle;

public class RoofToRoofQuest extends ClimbQuest {
	@Override
	public String getTitle() {
		return "FROM ROOF TO ROOF " + getTarget() + " TIMES";
	}
	
	@Override
	public boolean climbTo(Obstacle obs, float y){
		boolean completed = false;
		if(lastPlatform == null){
			lastPlatform = obs;
			lastHeight = y;
		} else {
			if(lastPlatform == obs){
				float dy = y - lastHeight;
				lastHeight = y;
				if((dy < 0 ? -dy : dy) > 20){
					completed = addProgress(1);
				}
			} else {
				lastPlatform = obs;
				lastHeight = y;
				completed = addProgress(1);
			}
		}
			
		return completed;
	}
	
	public void clearPlatform(){
		lastPlatform = null;
		lastHeight = 0;
	}
}
