/*
 * One-run quest that completes when the score rises pointLimit above baseScore before the hero is
 * hurt. markHurt only sets the flag; the next checkScore or recheck then calls start(). Only hurt
 * is saved.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.OneRunQuest;
import com.cydanex.ninja.common.quest.StateWriter;

public class NoHurtQuest extends OneRunQuest{
	private int pointLimit;
	private boolean hurt;
	private int currentScore;
	private int baseScore;

	public NoHurtQuest setPointLimit(int n){
		pointLimit = n;
		return this;
	}

	public void setBaseScore(int n){
		baseScore = n;
	}
	
	@Override
	public String getTitle() {
		return "NO HURT UNTIL " + pointLimit + " POINTS";
	}
	
	@Override
	public String describe(){
		return getTitle() + " (" + getStatus() +")";
	}
	
	@Override
	public String describeProgress() {
		// Shows 0 when the score is still below baseScore.
		return (baseScore > currentScore) ? "0/" + pointLimit
				: ((currentScore - baseScore) + "/" + pointLimit);
	}

	public boolean checkScore(int score) {
		boolean completed = false;
		if (!isStarted()) {
			currentScore = score;
			// With base 500 and limit 1000, a score of 1500 completes the quest if the hero is
			// unhurt; once hurt, the next check calls start().
			if (currentScore - baseScore >= pointLimit) {
				if(! hurt) {
					complete();
					completed = true;
				} else {
					start();
				}
			} else {
				if(hurt)	start();
			}
		} 
		return completed;
	}

	/**
	 * Applies a new hurt flag without waiting for a new score.
	 */
	public boolean recheck(){
		return checkScore(currentScore);
	}
	
	/**
	 * Always returns false, because completion is decided only in checkScore.
	 */
	public boolean markHurt(){
		hurt = true;
		return false;
	}

	@Override
	public void readState(StateWriter reader) {
		hurt = reader.nextBoolean();
	}

	@Override
	public void writeState(StateWriter writer) {
		writer.write(hurt);
	}
	
	@Override
	public void refresh(){
		started = false;
		completed = false;
		hurt = false;
		currentScore = 0;
		baseScore = 0;
	}
	
}
