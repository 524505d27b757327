/*
 * One-run quest that completes when the score rises pointsBlock above baseScore while missCount is
 * still below maxMisses. checkScore is fed each score. onMiss adds a miss and checks again at the
 * last score. Reaching the miss limit calls start() instead of complete(). Only missCount is
 * saved, and refresh clears all run state.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.OneRunQuest;
import com.cydanex.ninja.common.quest.StateWriter;

public class MissLimitQuest extends OneRunQuest{
	private int maxMisses;
	private int pointsBlock;
	private int missCount = 0;
	private int currentScore;
	private int baseScore;
	
	public MissLimitQuest setMaxMisses(int n){
		maxMisses = n;
		return this;
	}
	
	public int getMaxMisses(){
		return maxMisses;
	}
	
	public MissLimitQuest setPointsBlock(int n){
		pointsBlock = n;
		return this;
	}
	
	public void setBaseScore(int n){
		baseScore = n;
	}
	
	@Override
	public String getTitle() {
		// Integer division, so a block of 2500 shows as 2K.
		return "LESS THAN " + getMaxMisses() + " MISSES AT " + pointsBlock/1000 + "K PTS"; 
	}
	
	@Override
	public String describe(){
		return getTitle() + " (" + getStatus() +")";
	}
	
	@Override
	public String describeProgress() {
		// Shows 0 when the score is still below baseScore.
		return (baseScore > currentScore) ? "0/" + pointsBlock
				: ((currentScore - baseScore) + "/" + pointsBlock);
	}
	
	public boolean checkScore(int score) {
		boolean completed = false;
		if (!isStarted()) {
			currentScore = score;
			// With base 1000, block 2000 and a limit of 3, a score of 3000 after 2 misses
			// completes; a third miss before that calls start().
			if (currentScore - baseScore >= pointsBlock) {
				if (missCount < maxMisses) {
					complete();
					completed = true;
				} else
					start();
			} else {
				if(missCount >= maxMisses)	start();
			}
		}
		return completed;
	}

	public boolean onMiss(){
		missCount++;
		return checkScore(currentScore);
	}
	
		
	@Override
	public void readState(StateWriter reader) {
		// Reads only missCount, without the Quest fields, to match writeState.
		missCount = reader.nextInt();
	}

	@Override
	public void writeState(StateWriter writer) {
		writer.write(missCount);
	}
	
	@Override
	public void refresh(){
		// Replaces the Quest refresh, so this state is cleared in every mode.
		started = false;
		completed = false;
		missCount = 0;
		currentScore = 0;
		baseScore = 0;
	}

}
