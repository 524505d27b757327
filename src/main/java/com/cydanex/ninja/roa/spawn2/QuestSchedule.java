/*
 * Defines an endless quest progression. loadSet sends sets below getSetCount() to QuestManager's
 * own loader and every other set to loadRepeatedSet, which calls onSetStarted directly for one of
 * sets 27 to 31. onSetStarted adds one set's three quests, then sets the multiplier bonus, coin
 * reward and a single skip cost for the whole set. loadRepeatedSet then overwrites those three
 * settings, so it must run after onSetStarted.
 */
package com.cydanex.ninja.roa.spawn2;

import android.content.Context;

import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.quest.QuestManager;
import com.cydanex.ninja.roa.quest.ClimbQuest;
import com.cydanex.ninja.roa.quest.CollectCoinsQuest;
import com.cydanex.ninja.roa.quest.DailyHuntQuest;
import com.cydanex.ninja.roa.quest.DefeatFriendsQuest;
import com.cydanex.ninja.roa.quest.DodgeQuest;
import com.cydanex.ninja.roa.quest.DoSkillQuest;
import com.cydanex.ninja.roa.quest.DoubleJumpQuest;
import com.cydanex.ninja.roa.quest.HitQuest;
import com.cydanex.ninja.roa.quest.JumpQuest;
import com.cydanex.ninja.roa.quest.KillBySkillQuest;
import com.cydanex.ninja.roa.quest.KillEnemiesQuest;
import com.cydanex.ninja.roa.quest.MissLimitQuest;
import com.cydanex.ninja.roa.quest.MultiKillQuest;
import com.cydanex.ninja.roa.quest.NoHurtQuest;
import com.cydanex.ninja.roa.quest.RoofToRoofQuest;
import com.cydanex.ninja.roa.quest.ScoreQuest;
import com.cydanex.ninja.roa.quest.SpendCoinsQuest;
import com.cydanex.ninja.roa.quest.UseItemQuest;

/**
 * A quest schedule that never finishes. Sets 0 to 31 each add three quests, and any set outside
 * the loaded range is served by repeating the last five.
 */
public class QuestSchedule extends QuestManager
{
	/**
	 * setCount goes to QuestManager and comes back through getSetCount(). It decides where
	 * numbered cases stop being used: with a count of 20, sets 20 to 31 are never loaded by their
	 * own number, and set 20 plays set 27.
	 */
	public QuestSchedule(Context context, int setCount)
	{
		super(context, setCount);
	}
	
	@Override
	public boolean isFinished()
	{
		// Always false, so the player keeps getting sets. Past the defined ones, loadSet switches
		// to cyclic levels.
		return false;
	}

	/**
	 * The choice rests on the set number and getSetCount() alone; no other state is read.
	 */
	@Override
	protected void loadSet(int set)
	{
		// Negative sets, and sets at or beyond getSetCount(), skip the base loader and go to
		// loadRepeatedSet.
		if (set < 0 || set >= getSetCount())
			loadRepeatedSet(set);
		else
			super.loadSet(set);
	}
	
	/**
	 * onSetStarted is also called by loadRepeatedSet with numbers 27 to 31, so editing those five
	 * cases changes every repeated cycle too.
	 */
	@Override
	protected void onSetStarted(int set)
	{
		// Each case adds exactly three quests. The addQuest key stays tied to one quest type
		// across all sets: -1 is ScoreQuest, -8 is MultiKillQuest, -19 is MissLimitQuest, and so
		// on. New entries should reuse the key of their type.
		switch (set)
		{
			// Keys across the switch are -1 ScoreQuest, -2 KillEnemiesQuest, -3 JumpQuest, -4
			// DoSkillQuest, -5 UseItemQuest, -6 NoHurtQuest, -7 SpendCoinsQuest, -8
			// MultiKillQuest, -9 DefeatFriendsQuest, -11 KillBySkillQuest, -12 ClimbQuest, -13
			// RoofToRoofQuest, -14 DodgeQuest, -15 HitQuest, -16 CollectCoinsQuest, -17
			// DoubleJumpQuest, -18 DailyHuntQuest and -19 MissLimitQuest. -10 is not used, and no
			// case uses the same key twice.
			case 0:
				addQuest(-1, new ScoreQuest()
						.setTarget(750).setSkipCost(1500).setMode(0));
				
				addQuest(-2, new KillEnemiesQuest()
						.setTarget(100).setSkipCost(1500).setMode(1));
				
				addQuest(-16, new CollectCoinsQuest()
						.setTarget(250).setSkipCost(1500).setMode(1));
				
				break;
				
			case 1:
				addQuest(-3, new JumpQuest()
						.setTarget(100).setSkipCost(1750).setMode(1));
				
				addQuest(-14, new DodgeQuest()
						.setTarget(20).setSkipCost(1750).setMode(0));
				
				addQuest(-4, new DoSkillQuest()
						.setTarget(5).setSkipCost(1750).setMode(1));
				
				break;
				
			case 2:
				addQuest(-12, new ClimbQuest()
						.setTarget(50).setSkipCost(2000).setMode(1));
				
				// NoHurtQuest takes a point limit instead of a target. Across sets 2, 9, 14, 20,
				// 26, 30 and the default it grows 2500, 20000, 45000, 75000, 100000, 125000 and
				// 125000.
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(2500).setSkipCost(2000).setMode(0));
				
				// UseItemQuest names an item by id. Ids 0 to 4 appear in sets 2 (0), 8 (1), 12
				// (2), 19 (3), 25 (4), 28 (1) and 31 (2).
				addQuest(-5, new UseItemQuest()
						.setItemId(0).setTarget(2).setSkipCost(2000).setMode(1));
				
				break;
				
			case 3:
				// This is the only entry with no setMode call, so it keeps the mode
				// SpendCoinsQuest starts with. Its later entries in sets 10, 16, 22, 26 and the
				// default all pass mode 1.
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(2000).setSkipCost(2250));
				
				addQuest(-15, new HitQuest()
						.setTarget(15).setSkipCost(2250).setMode(0));
				
				// MultiKillQuest is the only quest given a kill type. Types 0 to 3 turn up in sets
				// 3, 7, 9, 12, 16, 19, 24, 26, 30 and the default.
				addQuest(-8, new MultiKillQuest()
						.setKillType(1).setTarget(20).setSkipCost(2250).setMode(1));
				
				break;
			
			case 4:
				addQuest(-17, new DoubleJumpQuest()
						.setTarget(50).setSkipCost(2500).setMode(0));
				
				addQuest(-13, new RoofToRoofQuest()
						.setTarget(25).setSkipCost(2500).setMode(1));
				
				// DefeatFriendsQuest targets climb by one per appearance: 1, 2, 3, 4 and 5 in sets
				// 4, 13, 18, 24 and 29.
				addQuest(-9, new DefeatFriendsQuest()
						.setTarget(1).setSkipCost(2500).setMode(0));
				
				break;
			
			case 5:
				// DailyHuntQuest targets run 1, 2, 2, 3 and 3 in sets 5, 11, 17, 23 and 27.
				addQuest(-18, new DailyHuntQuest()
						.setTarget(1).setSkipCost(2750).setMode(1));
				
				addQuest(-2, new KillEnemiesQuest()
						.setTarget(75).setSkipCost(2750).setMode(0));
				
				addQuest(-3, new JumpQuest()
						.setTarget(500).setSkipCost(2750).setMode(1));
				
				break;
			
			case 6:
				// MissLimitQuest always allows 10 misses. Its point block rises 10000, 25000,
				// 50000, 75000, 100000 and 125000 in sets 6, 11, 17, 22, 28 and 31.
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(10000).setSkipCost(3000).setMode(0));
				
				addQuest(-14, new DodgeQuest()
						.setTarget(100).setSkipCost(3000).setMode(1));
				
				addQuest(-15, new HitQuest()
						.setTarget(30).setSkipCost(3000).setMode(0));
				
				break;
			
			case 7:
				addQuest(-16, new CollectCoinsQuest()
						.setTarget(500).setSkipCost(3250).setMode(0));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(0).setTarget(20).setSkipCost(3250).setMode(1));
				
				addQuest(-12, new ClimbQuest()
						.setTarget(75).setSkipCost(3250).setMode(1));
				
				break;
				
			case 8:
				// ScoreQuest targets run 750, 30000, 90000, 150000 and 250000 in sets 0, 8, 15, 21
				// and 27.
				addQuest(-1, new ScoreQuest()
						.setTarget(30000).setSkipCost(3500).setMode(0));
				
				// KillBySkillQuest only ever uses skill ids 2 and 3, with targets 100, 150, 150,
				// 50, 250 and 300 in sets 8, 13, 17, 23, 28 and 31.
				addQuest(-11, new KillBySkillQuest() 
						.setSkillId(2).setTarget(100).setSkipCost(3500).setMode(1));
				
				addQuest(-5, new UseItemQuest()
						.setItemId(1).setTarget(1).setSkipCost(3500).setMode(1));
				
				break;
				
			case 9:
				addQuest(-8, new MultiKillQuest()
						.setKillType(2).setTarget(20).setSkipCost(3750).setMode(1));
				
				addQuest(-4, new DoSkillQuest()
						.setTarget(9).setSkipCost(3750).setMode(0));
				
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(20000).setSkipCost(3750).setMode(0));
				
				break;
				
			case 10:
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(7500).setSkipCost(4000).setMode(1));
				
				addQuest(-15, new HitQuest()
						.setTarget(45).setSkipCost(4000).setMode(0));
				
				addQuest(-2, new KillEnemiesQuest() 
						.setTarget(500).setSkipCost(4000).setMode(1));
				
				break;
				
			case 11:
				addQuest(-18, new DailyHuntQuest()
						.setTarget(2).setSkipCost(4250).setMode(1));
				
				addQuest(-17, new DoubleJumpQuest()
						.setTarget(300).setSkipCost(4250).setMode(1));
				
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(25000).setSkipCost(4250).setMode(0));
				
				break;
				
			case 12:
				addQuest(-5, new UseItemQuest()
						.setItemId(2).setTarget(1).setSkipCost(4500).setMode(1));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(3).setTarget(10).setSkipCost(4500).setMode(1));
				
				addQuest(-3, new JumpQuest()
						.setTarget(100).setSkipCost(4500).setMode(0));
				
				break;
				
			case 13:
				addQuest(-9, new DefeatFriendsQuest()
						.setTarget(2).setSkipCost(4750).setMode(0));
				
				addQuest(-11, new KillBySkillQuest()
						.setSkillId(3).setTarget(150).setSkipCost(4750).setMode(1));
				
				addQuest(-13, new RoofToRoofQuest()
						.setTarget(50).setSkipCost(4750).setMode(1));
				
				break;
				
			case 14:
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(45000).setSkipCost(5000).setMode(0));
				
				addQuest(-14, new DodgeQuest()
						.setTarget(200).setSkipCost(5000).setMode(1));
				
				addQuest(-16, new CollectCoinsQuest()
						.setTarget(5000).setSkipCost(5000).setMode(1));
				
				break;
				
			case 15:
				addQuest(-1, new ScoreQuest()
						.setTarget(90000).setSkipCost(5250).setMode(0));
				
				addQuest(-4, new DoSkillQuest()
						.setTarget(50).setSkipCost(5250).setMode(1));
				
				addQuest(-12, new ClimbQuest()
						.setTarget(100).setSkipCost(5250).setMode(1));
				
				break;
				
			case 16:
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(15000).setSkipCost(5500).setMode(1));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(1).setTarget(75).setSkipCost(5500).setMode(1));
				
				addQuest(-17, new DoubleJumpQuest()
						.setTarget(75).setSkipCost(5500).setMode(0));
				
				break;
				
			case 17:
				addQuest(-18, new DailyHuntQuest()
						.setTarget(2).setSkipCost(5750).setMode(1));
				
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(50000).setSkipCost(5750).setMode(0));
			
				addQuest(-11, new KillBySkillQuest()
						.setSkillId(2).setTarget(150).setSkipCost(5750).setMode(1));
				
				break;
				
			case 18:
				addQuest(-9, new DefeatFriendsQuest()
						.setTarget(3).setSkipCost(6000).setMode(0));
				
				addQuest(-2, new KillEnemiesQuest()
						.setTarget(1000).setSkipCost(6000).setMode(1));
				
				addQuest(-13, new RoofToRoofQuest()
						.setTarget(75).setSkipCost(6000).setMode(1));
				
				break;
				
			case 19:
				addQuest(-3, new JumpQuest()
						.setTarget(1000).setSkipCost(6250).setMode(1));
				
				addQuest(-5, new UseItemQuest()
						.setItemId(3).setTarget(2).setSkipCost(6250).setMode(1));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(2).setTarget(50).setSkipCost(6250).setMode(0));
				
				break;
				
			case 20:
				addQuest(-4, new DoSkillQuest()
						.setTarget(75).setSkipCost(6500).setMode(1));
				
				addQuest(-15, new HitQuest()
						.setTarget(60).setSkipCost(6500).setMode(0));
				
				// The 6750 here, the 6500 in set 21's CollectCoinsQuest and the 7500 in set 25's
				// UseItemQuest break the per-set pattern. The loop after the switch replaces them
				// all, so set 20 still ends with 6500 on all three quests.
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(75000).setSkipCost(6750).setMode(0));
				
				break;
				
			case 21:
				addQuest(-1, new ScoreQuest()
						.setTarget(150000).setSkipCost(6750).setMode(0));
				
				addQuest(-16, new CollectCoinsQuest()
						.setTarget(1000).setSkipCost(6500).setMode(0));
				
				addQuest(-14, new DodgeQuest()
						.setTarget(300).setSkipCost(6750).setMode(1));
				
				break;
				
			case 22:
				addQuest(-12, new ClimbQuest()
						.setTarget(150).setSkipCost(7000).setMode(1));
				
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(30000).setSkipCost(7000).setMode(1));
				
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(75000).setSkipCost(7000).setMode(0));
				
				break;
				
			case 23:
				addQuest(-17, new DoubleJumpQuest()
						.setTarget(500).setSkipCost(7250).setMode(1));
				
				addQuest(-18, new DailyHuntQuest()
						.setTarget(3).setSkipCost(7250).setMode(1));
				
				addQuest(-11, new KillBySkillQuest()
						.setSkillId(3).setTarget(50).setSkipCost(7250).setMode(0));
				
				break;
				
			case 24:
				addQuest(-9, new DefeatFriendsQuest()
						.setTarget(4).setSkipCost(7500).setMode(0));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(3).setTarget(25).setSkipCost(7500).setMode(1));
				
				addQuest(-16, new CollectCoinsQuest()
						.setTarget(15000).setSkipCost(7500).setMode(1));
				
				break;
				
			case 25:
				addQuest(-2, new KillEnemiesQuest()
						.setTarget(250).setSkipCost(7750).setMode(0));
				
				addQuest(-13, new RoofToRoofQuest()
						.setTarget(100).setSkipCost(7750).setMode(1));
				
				addQuest(-5, new UseItemQuest()
						.setItemId(4).setTarget(2).setSkipCost(7500).setMode(1));
				
				break;
				
			case 26:
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(100000).setSkipCost(8000).setMode(0));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(0).setTarget(50).setSkipCost(8000).setMode(1));
				
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(75000).setSkipCost(8000).setMode(1));
				
				break;
				
			case 27:
				addQuest(-1, new ScoreQuest()
						.setTarget(250000).setSkipCost(8250).setMode(0));
				
				addQuest(-18, new DailyHuntQuest()
						.setTarget(3).setSkipCost(8250).setMode(1));
				
				addQuest(-4, new DoSkillQuest()
						.setTarget(100).setSkipCost(8250).setMode(1));
				
				break;
				
			case 28:
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(100000).setSkipCost(8500).setMode(0));
				
				addQuest(-11, new KillBySkillQuest()
						.setSkillId(2).setTarget(250).setSkipCost(8500).setMode(1));
				
				addQuest(-5, new UseItemQuest()
						.setItemId(1).setTarget(5).setSkipCost(8500).setMode(1));
				
				break;
				
			case 29:
				addQuest(-15, new HitQuest()
						.setTarget(75).setSkipCost(8750).setMode(0));
				
				addQuest(-14, new DodgeQuest()
						.setTarget(400).setSkipCost(8750).setMode(1));
				
				addQuest(-9, new DefeatFriendsQuest()
						.setTarget(5).setSkipCost(8750).setMode(0));
				
				break;
				
			case 30:
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(125000).setSkipCost(9000).setMode(0));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(3).setTarget(50).setSkipCost(9000).setMode(1));
				
				addQuest(-2, new KillEnemiesQuest()
						.setTarget(300).setSkipCost(9000).setMode(0));
				
				break;
				
			case 31:
				// Set 31 is the last numbered case and the last of the five repeated sets; with a
				// set count of 32 it plays again at sets 36, 41 and so on.
				addQuest(-19, new MissLimitQuest()
						.setMaxMisses(10).setPointsBlock(125000).setSkipCost(9000).setMode(0));
				
				addQuest(-11, new KillBySkillQuest()
						.setSkillId(3).setTarget(300).setSkipCost(9000).setMode(1));
				
				addQuest(-5, new UseItemQuest()
						.setItemId(2).setTarget(4).setSkipCost(9000).setMode(1));
				
				break;
				
			// Reached for any set number without its own case, for example a set above 31 when the
			// loaded range is larger.
			default:
				// Matches set 30's first two quests, and the third is SpendCoinsQuest with a
				// target of 50000. The loop below then gives it a skip cost of 1500 + 250 × set,
				// for example 9500 at set 32.
				addQuest(-6, new NoHurtQuest()
						.setPointLimit(125000).setSkipCost(9000).setMode(0));
				
				addQuest(-8, new MultiKillQuest()
						.setKillType(3).setTarget(50).setSkipCost(9000).setMode(1));
				
				addQuest(-7, new SpendCoinsQuest()
						.setTarget(50000).setSkipCost(9000).setMode(1));
				
				break;
		}
		
		// Defined sets raise the multiplier by 1 and pay no coins. loadRepeatedSet overwrites both
		// after this method returns.
		getQuests().setMultiplierBonus(1);
		getQuests().setCoinReward(0);
		
		// Every quest in the set gets the same skip cost, growing by 250 per set: set 0 gives 1500, set
		// 10 gives 4000 and set 31 gives 9250. This replaces the setSkipCost values passed in the
		// cases above, so editing those has no lasting effect.
		int step = 1500 + 250 * set;
		// The loop covers every quest the list holds once this set's addQuest calls are done, so
		// all of them end with the same cost.
		for (BaseQuest quest : getQuests().getQuests())
			quest.setSkipCost(step);
	}
	
	// beyond the defined sets, the last five sets (27 to 31) are repeated
	private void loadRepeatedSet(int set)
	{
		// With a set count of 32, set 32 plays set 27, set 36 plays 31, and set 37 wraps back to
		// 27. This call must come first, because it sets the bonuses and skip costs that the
		// lines below overwrite.
		onSetStarted((set - getSetCount()) % 5 + 27);
		
		// The repeat path reverses onSetStarted's settings, giving a bonus of 0 and a reward of
		// 5000. With a set count of 32, set 33 maps to 28: onSetStarted(28) leaves bonus 1, reward
		// 0 and skip cost 8500, and these lines turn that into bonus 0, reward 5000 and skip cost
		// 9000.
		getQuests().setMultiplierBonus(0);
		getQuests().setCoinReward(5000);
		
		// Cyclic levels keep a flat skip cost of 9000 instead of the per-set growth.
		for (BaseQuest quest : getQuests().getQuests())
			quest.setSkipCost(9000);
	}
}
