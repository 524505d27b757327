package com.cydanex.ninja.roa.quest;

/**
 * killCount values 0 to 2 have their own names, and any other value shows ULTRA KILL.
 */
public class MultiKillQuest extends Quest {
	private int killCount;

	private String getKillName() {
		String s = "ULTRA KILL";
		switch (killCount) {
		case 0: s = "OVER KILL";
			break;
		case 1: s = "DOUBLE KILL";
			break;
		case 2: s = "TRIPLE KILL";
			break;
		}
		return s;
	}
	
	public MultiKillQuest setKillCount(int n){
		killCount = n;
		return this;
	}

	@Override
	public String getTitle() {
		return "MAKE " + getKillName() + " " + getTarget() + " TIMES";
	}
	
	@Override
	public boolean addProgress(int num){
		if(num == killCount){
			return super.addProgress(1);
		} else return false;
	}
}
