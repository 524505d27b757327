/*
 * Daily kill quest whose enemy type, kill target and coin reward come from the daily play count
 * and are kept in PreferenceStore. The constructor and refreshState ask DailyPlayCheck for the day
 * state. An invalid state starts the quest with zero values, and a new or missed day rolls a new
 * quest. On the same day the constructor loads the saved quest and refreshState only clears
 * started. tryComplete counts kills of the chosen type and marks the quest as passed.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.dailycheck.DailyPlayCheck;
import com.cydanex.ninja.common.quest.StateWriter;
import com.cydanex.ninja.common.quest.StateWriters;
import com.cydanex.ninja.roa.util.PreferenceStore;

import java.util.Calendar;

public class DailyQuest extends Quest {
	/**
	 * Holds the string from serializeState.
	 */
	private final static String QUEST_KEY = "DailyQuest_quest";
	private final static String QUEST_ROUND_KEY = "DailyQuest_quest_round";
	/**
	 * Set by tryComplete on completion and cleared by every roll; it decides whether the next roll
	 * keeps the round.
	 */
	private final static String LAST_PASSED_KEY = "DailyQuest_last_passed";
	
	private int enemyType;
	/**
	 * Goes up in rollNewQuest at play counts that are positive multiples of 5, and goes back to 0
	 * when the previous quest was not passed.
	 */
	private int round;
	/**
	 * Cleared at the start of formatCountdown, so after that call it is true only if refreshState
	 * rolled again.
	 */
	private boolean newlyRolled;
	
	public DailyQuest(){
		// The mode is set before initState, because a roll there saves the state and
		// Quest.writeState writes progress only outside MODE_ONE_RUN.
		setMode(MODE_REPEAT);
		initState();
	}
	
	public int getEnemyType(){
		return enemyType;
	}
	
	/**
	 * Counts down to 23:59:59; for example, at 14:05:30 it returns 09:54:29. It also refreshes the
	 * state.
	 */
	public String formatCountdown(){
		newlyRolled = false;
		Calendar calendar = Calendar.getInstance();	
		int h = 23 - calendar.get(Calendar.HOUR_OF_DAY);
		int m = 59 - calendar.get(Calendar.MINUTE);
		int s = 59 - calendar.get(Calendar.SECOND);
		refreshState();
		return (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m) + ":" +(s < 10 ? "0" + s : s);
	}
	
	public String getRewardText(){
		return isStarted() ? value + " COINS OBTAINED" : getRewardLabel(); 
	}
	
	public String getRewardLabel(){
		return "REWARD: " + value + " COINS" ;
	}
		
	/**
	 * The kills the hunt asks for. Types 2 and 4 give 100 + 50 * round. Every other type gives
	 * 200 + 100 * round; for example, type 0 in round 1 gives 300.
	 */
	private int computeTarget(int type, int round){
		int value = 0;
		switch(type){
		case 0:
			value = 200 + 100 * round;
			break;
		case 1:
			value = 200 + 100 * round;
			break;
		case 2:
			value = 100 + 50 * round;
			break;
		case 3:
			value = 200 + 100 * round;
			break;
		case 4:
			value = 100 + 50 * round;
			break;
		case 5:
			value = 200 + 100 * round;
			break;
		default:
			value = 200 + 100 * round;
		}
		return value;
	}
	
	/**
	 * The coins the hunt pays, capped at 2000. For example, round 0, type 2 gives 1000, and
	 * round 1, type 1 gives 2250, which is capped to 2000.
	 */
	private int computeReward(int type, int round){
		int value = (round * 6 + type) * 250 + 500;
		if(value > 2000) value = 2000;
		return value;
	}
	
	public boolean isNewlyRolled() {
		return newlyRolled;
	}
	
	@Override
	public String describeProgress() {
		return isStarted() ? "DONE" : super.describeProgress();
	}

	@Override
	public String getTitle() {
		return "Kill " + getTarget() + " has id" + enemyType;
	}
	
	/**
	 * Order is Quest state, then enemyType, value and target. readState must read the fields back
	 * in this same order.
	 */
	@Override
	public void writeState(StateWriter writer) {
		super.writeState(writer);
		writer.write(enemyType);
		writer.write(value);
		writer.write(getTarget());
	}
	
	@Override
	public void readState(StateWriter reader) {
		super.readState(reader);
		enemyType = reader.nextInt();
		value = reader.nextInt();
		setTarget(reader.nextInt());
	}
	
	private void initState(){
		// checkDailyPlay runs before getState so the state matches the current day.
		DailyPlayCheck.checkDailyPlay();
		switch(DailyPlayCheck.getState()){
		case DailyPlayCheck.STATE_INVALID:
			start();
			enemyType = 0;
			value = 0;
			progress = 0;
			break;
		case DailyPlayCheck.STATE_NEW_DAY:
		case DailyPlayCheck.STATE_DAYS_MISSED:
			rollNewQuest();
			break;
		case DailyPlayCheck.STATE_SAME_DAY:
			// Nothing saved for today means a new quest is rolled.
			String s = PreferenceStore.getInstance().getString(QUEST_KEY, null);
			if(s != null){
				StateWriter input = StateWriters.obtainWriter();
				input.parse(s);
				// The fields are read back only when isDone is true after load.
				this.load(input);
				if(isDone()){
					try{
						readState(input);
					}catch(Exception e){
					}
				}
				StateWriters.releaseWriter(input);
			} else 
				rollNewQuest();
		default:
		}
	}
	
	public void refreshState(){
		DailyPlayCheck.checkDailyPlay();
		switch(DailyPlayCheck.getState()){
		case DailyPlayCheck.STATE_INVALID:
			start();
			enemyType = 0;
			value = 0;
			progress = 0;
			break;
		case DailyPlayCheck.STATE_NEW_DAY:
		case DailyPlayCheck.STATE_DAYS_MISSED:
			rollNewQuest();
			break;
		case DailyPlayCheck.STATE_SAME_DAY:
			started = false;
		default:
		}
	}
	
	private void rollNewQuest(){
		// Resets the round unless the previous quest was passed; the stored 0 is what the getInt
		// below reads back.
		if(! PreferenceStore.getInstance().getBoolean(LAST_PASSED_KEY, false)){
			DailyPlayCheck.resetPlay();
			round = 0;
			PreferenceStore.getInstance().putInt(QUEST_ROUND_KEY, round, true);
		}
			started = false;
			completed = false;
			enemyType = -1;
			progress = 0;
			// The old saved quest is removed before the new one is saved.
			PreferenceStore.getInstance().remove(QUEST_KEY, true);
			PreferenceStore.getInstance().putBoolean(LAST_PASSED_KEY, false, false);
			newlyRolled = true;
			round = PreferenceStore.getInstance().getInt(QUEST_ROUND_KEY, 0);
			
			
			// enemyType cycles through 0 to 5 with the play count. The round advances on positive
			// multiples of 5, such as play counts 5 and 10.
			int playCount = DailyPlayCheck.getPlayCount();
			if(playCount < 0) playCount = 0;
			enemyType = playCount % 6;
			if(enemyType > 5) enemyType = 5;
			// For example, play count 8 in round 1 gives type 2, a target of 150 and a reward of
			// 2500, which is capped to 2000.
			setTarget(computeTarget(enemyType, round));
			setValue(computeReward(enemyType, round));
			
			
			// The round goes up after the amounts are set, so the higher round applies from the
			// next roll, and only if this quest is passed.
			if(playCount > 0 && playCount % 5 == 0){
				round++;
			}
			saveState();
	}
	
	public void saveState(){
		PreferenceStore.getInstance().putInt(QUEST_ROUND_KEY, round, false);
		PreferenceStore.getInstance().putString(QUEST_KEY, serializeState(), true);
	}

	/**
	 * Counts only when type matches enemyType. On completion, the passed flag is stored so that
	 * the next roll keeps the round.
	 */
	public boolean tryComplete(int n, int type){
		boolean complete = false;
		if(type == enemyType){
			complete = addProgress(n);
		}
		if(complete){
			PreferenceStore.getInstance().putBoolean(LAST_PASSED_KEY, true, false);
			saveState();
		}
		return complete;
	}

	
	/**
	 * Writes the isDone flag first and then the fields; initState parses this string back.
	 */
	public String serializeState() {
		StateWriter output = StateWriters.obtainWriter();
		output.begin();
		output.write(isDone());
		writeState(output);
		String s = output.finish();
		StateWriters.releaseWriter(output);
		return s;
	}
	
}
