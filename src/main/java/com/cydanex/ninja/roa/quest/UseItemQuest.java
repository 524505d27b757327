package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;

/**
 * Mode is forced to 1. An itemId below 0 counts any item. Unlisted ids give an empty name.
 */
public class UseItemQuest extends Quest {
	private int itemId = -1;
	
	public UseItemQuest setItemId(int n){
		itemId = n;
		return this;
	}
	
	@Override
	public BaseQuest setMode(int mode){
		return super.setMode(MODE_REPEAT);
	}

	@Override
	public String getTitle() {
		String prefix = "USE ";
		return prefix + getItemName() + " " + getTarget() + " TIMES";
	}

	private String getItemName() {
		String name = "";
		
		switch (itemId) {
		case 0:
			name = "HEAD START";
			break;
		case 1:
			name = "MEGA HEAD START";
			break;
		case 2:
			name = "SCORE BOOSTER";
			break;
		case 3:
			name = "NINJA SPIRIT";
			break;
		case 4:
			name = "BORROWED TIME";
			break;
		}

		return name;
	}
	
	/**
	 * The argument is an item id, not an amount. Each matching call adds exactly 1.
	 */
	@Override
	public boolean addProgress(int index){
		if(index != itemId && itemId >= 0) return false;
		else return super.addProgress(1);
	}


}
