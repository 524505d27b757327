/*
 * One-run quest that completes when checkPoints sees at least targetPoints before markFailed is
 * called. After a failure the next check calls start() and no longer updates currentPoints.
 * Nothing is saved.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.OneRunQuest;
import com.cydanex.ninja.common.quest.StateWriter;

public class NoEscapeQuest extends OneRunQuest{
	private boolean  failed = false;
	private int currentPoints;
	private int targetPoints;

	public NoEscapeQuest setTargetPoints(int n){
		targetPoints = n;
		return this;
	}
	
	@Override
	public String getTitle() {
		return "NO ONE ESCAPES UNTIL " + targetPoints + " POINTS"; 
	}
	
	@Override
	public String describe(){
		return getTitle() + " (" + getStatus() +")";
	}
	
	@Override
	public String describeProgress() {
		return currentPoints + "/" + targetPoints;
	}
		
	public boolean checkPoints(int points) {
		boolean completed = false;
		if (!isStarted()) {
			// The failed branch leaves currentPoints unchanged.
			if(failed) 
				start();
			else {
				currentPoints = points;
				if(currentPoints >= targetPoints) {
					complete();
					completed = true;
				} 
			}
		} 
		return completed;
	}

	public boolean markFailed(){
		failed = true;
		// Checks again with the last points, so start() follows right away unless the quest is
		// already started.
		return checkPoints(currentPoints);
	}

	@Override
	public void readState(StateWriter reader) {
		
	}

	@Override
	public void writeState(StateWriter writer) {

	}
	
	/**
	 * Clears the failure and points for a new run.
	 */
	@Override
	public void refresh(){
		started = false;
		completed = false;
		failed = false;
		currentPoints = 0;
	}

}
