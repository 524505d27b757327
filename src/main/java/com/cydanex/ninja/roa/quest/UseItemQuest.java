/*
 * Counts uses of one shop item, always in MODE_REPEAT. addProgress takes an item id, not an
 * increment, and adds 1 when the id matches itemId or when itemId is negative.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.powerup.item.ShopItem;

public class UseItemQuest extends Quest {
	/**
	 * A negative id counts every item and leaves the item name empty.
	 */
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

	/**
	 * Ids not listed below give an empty name.
	 */
	private String getItemName() {
		String name = "";
		
		switch (itemId) {
		case ShopItem.KIND_HEAD_START:
			name = "HEAD START";
			break;
		case ShopItem.KIND_MEGA_HEAD_START:
			name = "MEGA HEAD START";
			break;
		case ShopItem.KIND_SCORE_BOOSTER:
			name = "SCORE BOOSTER";
			break;
		case ShopItem.KIND_SPIRIT:
			name = "NINJA SPIRIT";
			break;
		case ShopItem.KIND_BORROWED_TIME:
			name = "BORROWED TIME";
			break;
		}

		return name;
	}
	
	@Override
	public boolean addProgress(int index){
		// Any id counts when itemId is negative; for example, with itemId 2, an id of 3 adds
		// nothing.
		if(index != itemId && itemId >= 0) return false;
		else return super.addProgress(1);
	}


}
