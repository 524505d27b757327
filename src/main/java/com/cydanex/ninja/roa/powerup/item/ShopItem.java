/*
 * Base for purchasable items. It holds a count capped at maxCount, a kind code and display
 * strings, and stores the count in PreferenceStore under a key built from the kind, so each kind
 * has its own saved counter. Subclasses set title and description in their constructors and supply
 * the price through getCost.
 */
package com.cydanex.ninja.roa.powerup.item;

import com.cydanex.ninja.roa.util.PreferenceStore;

public abstract class ShopItem
{
	/**
	 * Kinds 0 to 4 also serve as slot indexes in PowerUpManager's items array.
	 */
	public static final int KIND_HEAD_START = 0;
	public static final int KIND_MEGA_HEAD_START = 1;
	public static final int KIND_SCORE_BOOSTER = 2;
	public static final int KIND_SPIRIT = 3;
	public static final int KIND_BORROWED_TIME = 4;
	public static final int KIND_MISSION = 5;
	public static final int KIND_MISSION_ABORT = 6;

	protected String title;
	protected String description;
	protected int count;
	protected int maxCount;
	protected int kind;

	public int getKind() { return kind; }
	public int getCount() { return count; }
	/**
	 * Clamps only from above and does not persist. A value over maxCount is stored as maxCount.
	 */
	public void setCount(int count)
	{
		if(count < maxCount)
			this.count = count;
		else
			this.count = maxCount;
	}
	public int addCount(int count) { return addCountAndSave(count, false); }
	/**
	 * Adds, clamps to maxCount, and when save is true writes the result under "ninjai_uq_"+kind;
	 * it returns the new count. Example: count 3 and maxCount 5, adding 4 gives 7, which is
	 * clamped to 5.
	 */
	public int addCountAndSave(int count, boolean save)
	{
		this.count+=count;
		if(this.count < maxCount){
			if(save)PreferenceStore.getInstance().putInt("ninjai_uq_"+kind, this.count, true);
			return this.count;
		}
		else
		{
			this.count = maxCount;
			if(save)PreferenceStore.getInstance().putInt("ninjai_uq_"+kind, this.count, true);
			return this.count;
		}
	}

	
	public abstract int getCost();
	public boolean isBelowMax(){ return count < maxCount; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	
	public ShopItem(int maxCount, int kind)
	{
		this.maxCount = maxCount;
		this.count = 0;
		this.kind = kind;
	}
	
	public void load()
	{
		 // Restores the count saved by addCountAndSave, or 0 when nothing is stored. The loaded
		 // value is not clamped to maxCount.
		 count = PreferenceStore.getInstance().getInt("ninjai_uq_"+kind, 0);
	}
}
