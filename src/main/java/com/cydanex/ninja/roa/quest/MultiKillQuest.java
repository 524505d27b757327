package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.roa.effects.KillTextEffects;

/**
 * killType is a KillTextEffects type. Types 0 to 2 have their own names, and any other value
 * shows ULTRA KILL.
 */
public class MultiKillQuest extends Quest {
	private int killType;

	private String getKillName() {
		String s = "ULTRA KILL";
		switch (killType) {
		case KillTextEffects.OVERKILL: s = "OVER KILL";
			break;
		case KillTextEffects.DOUBLE_KILL: s = "DOUBLE KILL";
			break;
		case KillTextEffects.TRIPLE_KILL: s = "TRIPLE KILL";
			break;
		}
		return s;
	}
	
	public MultiKillQuest setKillType(int n){
		killType = n;
		return this;
	}

	@Override
	public String getTitle() {
		return "MAKE " + getKillName() + " " + getTarget() + " TIMES";
	}
	
	@Override
	public boolean addProgress(int type){
		if(type == killType){
			return super.addProgress(1);
		} else return false;
	}
}
