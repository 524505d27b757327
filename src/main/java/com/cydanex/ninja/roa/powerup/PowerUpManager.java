/*
 * Builds and owns the five skills and five shop items, putting each in the array slot given by its
 * index constant, then restores their saved levels and counts during construction. Getters read
 * skill state straight from those slots, and several cast to the concrete skill type, so the slot
 * layout set in the constructor has to match the constants. countPurchasable combines this state
 * with the coin balance from GameData and the quest list from StatisticsManager.
 */
package com.cydanex.ninja.roa.powerup;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.powerup.item.BorrowedTimeItem;
import com.cydanex.ninja.roa.powerup.item.HeadStartItem;
import com.cydanex.ninja.roa.powerup.item.MegaHeadStartItem;
import com.cydanex.ninja.roa.powerup.item.ScoreBoosterItem;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.powerup.item.SpiritItem;
import com.cydanex.ninja.roa.powerup.skill.AttackSpeedSkill;
import com.cydanex.ninja.roa.powerup.skill.BladeFurySkill;
import com.cydanex.ninja.roa.powerup.skill.BountyHunterSkill;
import com.cydanex.ninja.roa.powerup.skill.OmnislashSkill;
import com.cydanex.ninja.roa.powerup.skill.ShadowClonesSkill;
import com.cydanex.ninja.roa.powerup.skill.Skill;
import com.cydanex.ninja.roa.quest2.StatisticsManager;

public class PowerUpManager
{
	/**
	 * Mirrors of the Skill index constants, 0 to 4, each naming a slot in skills.
	 */
	public static final int SKILL_ATTACK_SPEED = Skill.SKILL_ATTACK_SPEED;
	public static final int SKILL_SHADOW_CLONES = Skill.SKILL_SHADOW_CLONES;
	public static final int SKILL_OMNISLASH = Skill.SKILL_OMNISLASH;
	public static final int SKILL_BLADE_FURY = Skill.SKILL_BLADE_FURY;
	public static final int SKILL_BOUNTY_HUNTER = Skill.SKILL_BOUNTY_HUNTER;
	
	/**
	 * Indexed by ShopItem kind 0 to 4. Both arrays have exactly five slots, and the constructor
	 * fills all of them.
	 */
	private ShopItem[] items = new ShopItem[5];
	private Skill[] skills = new Skill[5];
	private int selectedSkill;
	private int baseSpeed;
	private int baseHealth;

	//==========================================================

	public Skill[] getSkills() { return skills; }
	public ShopItem[] getItems()
	{
		return items;
	}
	/**
	 * Builds a new Array on each call, holding the items whose count is above zero in kind order.
	 * It is empty when nothing is owned. Every slot must be non-null, which the constructor
	 * ensures.
	 */
	public Array<ShopItem> getOwnedItems()
	{
		final Array<ShopItem> itemArray = new Array<ShopItem>();
		
		for(int i = 0; i < items.length; i++)
		{
			if(items[i].getCount() > 0)
				itemArray.add(items[i]);
		}
		
		return itemArray;
	}

	/**
	 * Reads the cached current multiplier. At level 0, loadLevel sets it to BASE_ATTACK_RATE
	 * (0.6); at level 1 it is 0.56.
	 */
	public float getAttackSpeedMultiplier()
	{
		return skills[SKILL_ATTACK_SPEED].getMultiplier();
	}
	/**
	 * The cast holds because the constructor puts a ShadowClonesSkill in this slot. The same
	 * applies to the next three getters.
	 */
	public ShadowClonesSkill getShadowClonesSkill()
	{
		return (ShadowClonesSkill)skills[SKILL_SHADOW_CLONES];
	}
	public OmnislashSkill getOmnislashSkill()
	{
		return (OmnislashSkill)skills[SKILL_OMNISLASH];
	}
	public BladeFurySkill getBladeFurySkill()
	{
		return (BladeFurySkill)skills[SKILL_BLADE_FURY];
	}
	/**
	 * Zero until the skill reaches level 1; BountyHunterSkill.getChance gives the per-level
	 * values.
	 */
	public int getBountyChance()
	{
		return ((BountyHunterSkill)skills[SKILL_BOUNTY_HUNTER]).getChance();
	}
	
	public int getMaxCoins() { return 1000; }
	/**
	 * The knife's damage per hit. EnemySpec gives most enemies this much health, so one hit kills.
	 */
	public int getAttackPower() { return 1; }
	
	public int getBaseHealth() { return baseHealth; }
	public int getBaseSpeed() { return baseSpeed; }
	public int getSelectedSkill() { return selectedSkill; }

	public PowerUpManager()
	{
		// Every skill is built at level 0, because its constructor's setLevel(0) is ignored. The
		// real level comes only from loadLevel below.
		skills[SKILL_ATTACK_SPEED] = new AttackSpeedSkill(0);
		skills[SKILL_SHADOW_CLONES] = new ShadowClonesSkill(0);
		skills[SKILL_OMNISLASH] = new OmnislashSkill(0);
		skills[SKILL_BLADE_FURY] = new BladeFurySkill(0);
		skills[SKILL_BOUNTY_HUNTER] = new BountyHunterSkill(0);
		
		// A cap of Integer.MAX_VALUE means these counts are limited only by that value.
		items[ShopItem.KIND_HEAD_START] = new HeadStartItem(Integer.MAX_VALUE);
		items[ShopItem.KIND_MEGA_HEAD_START] = new MegaHeadStartItem(Integer.MAX_VALUE);
		
		items[ShopItem.KIND_SCORE_BOOSTER] = new ScoreBoosterItem(Integer.MAX_VALUE);
		items[ShopItem.KIND_SPIRIT] = new SpiritItem(Integer.MAX_VALUE);
		items[ShopItem.KIND_BORROWED_TIME] = new BorrowedTimeItem(Integer.MAX_VALUE);

		// Loading must come after every slot is built, because these loops dereference each
		// element and an empty slot would throw.
		for (ShopItem item : items) {
			item.load();
		}
		for(Skill skill : skills)
			skill.loadLevel();

		baseSpeed = 250;
		baseHealth = 225;
	}

	public void setSelectedSkill(int skill)
	{
		selectedSkill = skill;
	}
	
	/**
	 * Counts affordable entries against the balance from getCoins. An item counts when
	 * below its cap, and a skill when not maxed. An unfinished mission counts only when its skip cost
	 * is strictly below the balance, not equal to it.
	 */
	public int countPurchasable()
	{
		int count = 0;
		// The balance is read once, so every comparison below uses the same value.
		int coins = GameData.getInstance().getCoins();

		for (ShopItem item : items) {
			// Example: with 1500 coins, a HeadStartItem (500) counts and a MegaHeadStartItem
			// (2000) does not.
			if (item.isBelowMax() && item.getCost() <= coins)
				count++;
		}
		for(Skill skill : skills)
		{
			// isMaxed is tested first, so getLevelCost, which indexes levelCosts by the current
			// level, is never reached for a skill already at its top level.
			if(!skill.isMaxed() && skill.getLevelCost() <= coins)
				count++;
		}
		
		Array<BaseQuest> missions = StatisticsManager.getInstance().getQuestSet().getQuests().getQuests();
		// A null quest list adds nothing instead of failing.
		if(missions != null)
		{
			for(int i = 0; i < missions.size; i++)
			{
				if(!missions.get(i).isDone() && missions.get(i).getSkipCost() < coins)
					count++;
			}
		}
		
		return count;
	}
}
