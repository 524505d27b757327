/*
 * Keeps lifetime records and the current run's score, kills and coins, and routes gameplay events
 * to the quests of the active mission set. Each hook walks the current set's list and advances the
 * quests of the matching kind. On a completion it shows the quest through the listener and checks
 * whether the whole set is done. Finishing a set pays its reward, advances QuestManager and
 * rebases score goals, and the walk stops because the list now holds the next set. init must run
 * before any hook, and records reach storage on save, except the play count, which commits at
 * once.
 */
package com.cydanex.ninja.roa.quest2;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.quest.QuestList;
import com.cydanex.ninja.common.quest.QuestManager;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest.ClimbQuest;
import com.cydanex.ninja.roa.quest.CollectCoinsQuest;
import com.cydanex.ninja.roa.quest.DailyHuntQuest;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.quest.DefeatFriendsQuest;
import com.cydanex.ninja.roa.quest.DoSkillQuest;
import com.cydanex.ninja.roa.quest.DodgeQuest;
import com.cydanex.ninja.roa.quest.DoubleJumpQuest;
import com.cydanex.ninja.roa.quest.HitQuest;
import com.cydanex.ninja.roa.quest.JumpQuest;
import com.cydanex.ninja.roa.quest.KillBySkillQuest;
import com.cydanex.ninja.roa.quest.KillEnemiesQuest;
import com.cydanex.ninja.roa.quest.MissLimitQuest;
import com.cydanex.ninja.roa.quest.MultiKillQuest;
import com.cydanex.ninja.roa.quest.NoHurtQuest;
import com.cydanex.ninja.roa.quest.Quest;
import com.cydanex.ninja.roa.quest.RoofToRoofQuest;
import com.cydanex.ninja.roa.quest.ScoreQuest;
import com.cydanex.ninja.roa.quest.SpendCoinsQuest;
import com.cydanex.ninja.roa.quest.UseItemQuest;
import com.cydanex.ninja.roa.spawn2.QuestSchedule;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.entity.IEntity;

/**
 * Lifetime records, the stats of the current run, the mission sets and the daily hunt. Gameplay
 * events come in through the hooks below and advance the matching quests of the current set; a
 * completed quest, set or daily hunt is shown through the listener (the GameHud). Records are
 * kept in PreferenceStore and the sets in their own store (QuestManager).
 */
public class StatisticsManager
{
	/**
	 * The in-run display side. GameHud implements it.
	 */
	public interface StatisticsListener
	{
		void showItem(BaseQuest quest);

		void showMissionSet(String title);

		void showDaily(DailyQuest daily);

		void setKnifeActive(boolean active);

		void setHealth(float fraction);

		void animateHealth(float from, float to, float duration);

		void setSkillBounceRate(float rate);
	}

	/**
	 * Sets 0 to 31 are defined; QuestSchedule repeats the last five after them.
	 */
	private static final int SET_COUNT = 32;
	/**
	 * Preference keys of the lifetime records, read in the constructor and written by save.
	 */
	private static final String BEST_SCORE_KEY = "ninjai_best_score";
	private static final String PLAYED_KEY = "ninjai_played";
	private static final String KILLS_KEY = "ninjai_kills";
	private static final String BEST_COINS_KEY = "ninjai_best_coins";
	private static final String TOTAL_COINS_KEY = "ninjai_total_coins";

	/**
	 * Null until init; GameData.addCoins checks for that before reporting a spend.
	 */
	private static StatisticsManager instance;

	private final MainActivity activity;
	private final QuestManager questSet;
	private final DailyQuest dailyHunt;
	private StatisticsListener listener;

	private int bestScore;
	private int totalPlayed;
	private int totalKills;
	private int bestCoins;
	private int totalCoins;
	private int currentScore;
	private int sessionKills;
	private int sessionCoins;

	public static void init(MainActivity activity)
	{
		instance = new StatisticsManager(activity);
	}

	public static StatisticsManager getInstance()
	{
		return instance;
	}

	/**
	 * The schedule comes first: its constructor sets up the StateWriters the daily quest reads.
	 */
	private StatisticsManager(MainActivity activity)
	{
		this.activity = activity;
		questSet = new QuestSchedule(activity, SET_COUNT);
		dailyHunt = new DailyQuest();
		final PreferenceStore store = PreferenceStore.getInstance();
		bestScore = store.getInt(BEST_SCORE_KEY, 0);
		totalPlayed = store.getInt(PLAYED_KEY, 0);
		totalKills = store.getInt(KILLS_KEY, 0);
		bestCoins = store.getInt(BEST_COINS_KEY, 0);
		totalCoins = store.getInt(TOTAL_COINS_KEY, 0);
	}

	public void setListener(StatisticsListener listener)
	{
		this.listener = listener;
	}

	public QuestManager getQuestSet()
	{
		return questSet;
	}

	public DailyQuest getDailyHunt()
	{
		return dailyHunt;
	}

	// =========================================================
	// Records
	// =========================================================

	public int getBestScore() { return bestScore; }
	public int getTotalPlayedTimes() { return totalPlayed; }
	public int getTotalEnemiesKilled() { return totalKills; }
	public int getBestCollectedCoins() { return bestCoins; }
	public int getTotalCollectedCoins() { return totalCoins; }
	public int getCurrentScore() { return currentScore; }
	public int getSessionKills() { return sessionKills; }
	public int getSessionCoins() { return sessionCoins; }

	// =========================================================
	// Lifecycle
	// =========================================================

	/**
	 * Starts a new run's stats. One-run quests that are not done start over.
	 */
	public void resetRun()
	{
		currentScore = 0;
		sessionKills = 0;
		sessionCoins = 0;
		// Without a current quest list nothing is refreshed, and the records are untouched.
		if(questSet.getQuests() != null)
			questSet.getQuests().refreshAll();
	}

	public void onGamePlayed()
	{
		totalPlayed++;
		// Committed at once, unlike the other records, which wait for save.
		PreferenceStore.getInstance().putInt(PLAYED_KEY, totalPlayed, true);
	}

	/**
	 * Writes the mission progress, the daily hunt and the records.
	 */
	public void save()
	{
		questSet.save();
		dailyHunt.saveState();
		final PreferenceStore store = PreferenceStore.getInstance();
		// Each put defers its commit, and the single commit below writes all five records
		// together.
		store.putInt(BEST_SCORE_KEY, bestScore, false);
		store.putInt(PLAYED_KEY, totalPlayed, false);
		store.putInt(KILLS_KEY, totalKills, false);
		store.putInt(BEST_COINS_KEY, bestCoins, false);
		store.putInt(TOTAL_COINS_KEY, totalCoins, false);
		PreferenceStore.commit();
	}

	/**
	 * Posts the best score to the game's leaderboard; Play Games keeps it only while signed in.
	 */
	public void submitBestScore()
	{
		activity.submitScore(bestScore);
	}

	// =========================================================
	// Run events (from GameData)
	// =========================================================

	/**
	 * Score points gained. Feeds the score quests and the point goals of the no-hurt and miss-limit
	 * quests, which count from the score their set started at.
	 */
	public void addScore(int points)
	{
		currentScore += points;
		// The best score follows the run live, so it is already current when save or
		// submitBestScore runs.
		if(currentScore > bestScore)
			bestScore = currentScore;
		// Example: with 1000 points before and points 50, a ScoreQuest gets 50 added, while the
		// no-hurt and miss-limit quests are checked against the total of 1050.
		final Array<BaseQuest> quests = currentQuests();
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			final BaseQuest quest = quests.get(i);
			boolean done = false;
			if(quest instanceof ScoreQuest)
				done = ((ScoreQuest) quest).addProgress(points);
			else if(quest instanceof NoHurtQuest)
				done = ((NoHurtQuest) quest).checkScore(currentScore);
			else if(quest instanceof MissLimitQuest)
				done = ((MissLimitQuest) quest).checkScore(currentScore);
			// Same early stop as in progress: once the set is replaced, the loop must not carry
			// this event to the new quests.
			if(done && onCompleted(quest))
				return;
		}
	}

	/**
	 * One enemy of the given variant killed, paying coins, with streak kills since the hero was
	 * last hurt. A kill of the daily hunt's enemy counts toward it; finishing it shows the daily
	 * banner, whose listener pays its reward.
	 */
	public void onEnemyKilled(int variant, int coins, int streak)
	{
		// Session and lifetime counters move together, so one kill is counted in both.
		sessionKills++;
		totalKills++;
		sessionCoins += coins;
		totalCoins += coins;
		// bestCoins is the most kill coins earned in one run, updated as the run goes.
		if(sessionCoins > bestCoins)
			bestCoins = sessionCoins;
		// The coins passed here already include any bounty double, so the coin quests count the
		// doubled pay.
		progress(KillEnemiesQuest.class, 1);
		progress(CollectCoinsQuest.class, coins);
		progress(HitQuest.class, streak);
		// The daily hunt is tried with every kill; only a completion advances the daily-hunt
		// missions, by one.
		if(dailyHunt.tryComplete(1, variant))
		{
			if(listener != null)
				listener.showDaily(dailyHunt);
			progress(DailyHuntQuest.class, 1);
		}
	}

	/**
	 * Called from GameData.addCoins with the positive amount spent.
	 */
	public void onCoinsSpent(int coins)
	{
		progress(SpendCoinsQuest.class, coins);
	}

	// =========================================================
	// Quest hooks
	// =========================================================

	public void onJump()
	{
		progress(JumpQuest.class, 1);
	}

	public void onDoubleJump()
	{
		progress(DoubleJumpQuest.class, 1);
	}

	/**
	 * The hero took damage: a no-hurt quest of this run fails.
	 */
	public void onDamaged()
	{
		final Array<BaseQuest> quests = currentQuests();
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			// Nothing here calls onCompleted, so damage never finishes a set.
			if(quests.get(i) instanceof NoHurtQuest)
			{
				((NoHurtQuest) quests.get(i)).markHurt();
				((NoHurtQuest) quests.get(i)).recheck();
			}
		}
	}

	/**
	 * Skill 1 is Shadow Clones, 2 Omnislash and 3 Blade Fury.
	 */
	public void onSkillUsed(int skill)
	{
		// The skill id goes through as addProgress's argument rather than a count of 1; the same
		// holds for item kinds and multi-kill types.
		progress(DoSkillQuest.class, skill);
	}

	public void addSkillKill(int skill)
	{
		progress(KillBySkillQuest.class, skill);
	}

	/**
	 * A hit of Omnislash's combo, counted like addSkillKill.
	 */
	public void onComboHit(int skill)
	{
		// It goes through addSkillKill, so combo hits advance KillBySkillQuest with the skill
		// number.
		addSkillKill(skill);
	}

	public void onItemUsed(int kind)
	{
		progress(UseItemQuest.class, kind);
	}

	/**
	 * The score passed a friend's leaderboard score.
	 */
	public void onFriendPassed()
	{
		progress(DefeatFriendsQuest.class, 1);
	}

	/**
	 * A multi-kill text of the given KillTextEffects type was shown.
	 */
	public void onMultiKill(int killType)
	{
		progress(MultiKillQuest.class, killType);
	}

	/**
	 * An enemy left the screen alive: a miss for the miss-limit quests.
	 */
	public void onEnemyMissed()
	{
		final Array<BaseQuest> quests = currentQuests();
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			final BaseQuest quest = quests.get(i);
			// A miss-limit quest reports completion from onMiss, and a finished set stops the loop
			// as in progress.
			if(quest instanceof MissLimitQuest && ((MissLimitQuest) quest).onMiss() && onCompleted(quest))
				return;
		}
	}

	/**
	 * An enemy's melee attack missed the hero.
	 */
	public void onAttackDodged()
	{
		progress(DodgeQuest.class, 1);
	}

	/**
	 * The hero landed at height y on an Obstacle (a house), a bridge, or the ground (null). Houses
	 * count toward the climb quests; anywhere else, roof to roof starts over and the next climb
	 * counts.
	 */
	public void trackLanding(IEntity target, float y)
	{
		final Array<BaseQuest> quests = currentQuests();
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			final BaseQuest quest = quests.get(i);
			// Only climb quests care about landings. Roof-to-roof quests, which reach this point
			// only as climb quests, are matched before the general reset.
			if(!(quest instanceof ClimbQuest))
				continue;
			// Only houses are passed to climbTo, so a landing anywhere else is never a completion.
			if(target instanceof Obstacle)
			{
				if(((ClimbQuest) quest).climbTo((Obstacle) target, y) && onCompleted(quest))
					return;
			}
			else if(quest instanceof RoofToRoofQuest)
				((RoofToRoofQuest) quest).clearPlatform();
			else
				((ClimbQuest) quest).resetPlatform();
		}
	}

	/**
	 * A mission skipped for coins: it is done and saved, and may finish its set.
	 */
	public void onQuestSkipped(BaseQuest quest)
	{
		// finishSetIfDone(false) shows no banner, but a finished set still advances and a coin
		// reward is still paid.
		if(questSet.completeQuest(quest))
			finishSetIfDone(false);
	}

	// =========================================================
	// Progress
	// =========================================================

	private Array<BaseQuest> currentQuests()
	{
		final QuestList list = questSet.getQuests();
		// Null when the schedule has no current list; every loop above treats that as no quests.
		return list == null ? null : list.getQuests();
	}

	/**
	 * Adds n to each open quest of the type in the current set. Stops once a completion moves to
	 * the next set, whose quests replace these in the shared list.
	 */
	private void progress(Class<? extends Quest> type, int n)
	{
		final Array<BaseQuest> quests = currentQuests();
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			final BaseQuest quest = quests.get(i);
			// The short-circuit order matters: addProgress runs only on quests of the type, and
			// onCompleted only when addProgress reports done.
			if(type.isInstance(quest) && ((Quest) quest).addProgress(n) && onCompleted(quest))
				return;
		}
	}

	/**
	 * Shows the completed quest. Returns true when the set was finished and replaced.
	 */
	private boolean onCompleted(BaseQuest quest)
	{
		// The quest banner is shown before the set check, so the last quest of a set appears
		// before its set banner.
		if(listener != null)
			listener.showItem(quest);
		return finishSetIfDone(true);
	}

	/**
	 * With all quests of the set done, moves to the next set. A set with a multiplier bonus raises
	 * the multiplier by it (in QuestManager.advance); a repeated set (bonus 0) pays its coin reward
	 * instead. The new set's point goals count from the current score.
	 */
	private boolean finishSetIfDone(boolean notify)
	{
		final QuestList list = questSet.getQuests();
		if(list == null)
			return false;
		// An unfinished set has its progress saved here, after every completion.
		if(!questSet.areAllDone())
		{
			questSet.save();
			return false;
		}
		final String reward;
		if(list.getMultiplierBonus() > 0)
			reward = "REWARD: MULTIPLIER x" + (questSet.getMultiplier() + list.getMultiplierBonus());
		else
		{
			reward = "REWARD: " + list.getCoinReward() + " COINS";
			// The coin reward is committed to storage at once.
			GameData.getInstance().addCoins(list.getCoinReward(), true);
		}
		questSet.advance();
		final Array<BaseQuest> quests = currentQuests();
		// Rebasing uses the score at the moment of advancing, so a set finished at 1050 points
		// makes the new no-hurt and miss-limit goals count from 1050.
		for(int i = 0; quests != null && i < quests.size; i++)
		{
			if(quests.get(i) instanceof NoHurtQuest)
				((NoHurtQuest) quests.get(i)).setBaseScore(currentScore);
			else if(quests.get(i) instanceof MissLimitQuest)
				((MissLimitQuest) quests.get(i)).setBaseScore(currentScore);
		}
		if(notify && listener != null)
			listener.showMissionSet(reward);
		// True tells the calling loop to stop, since the list it walks now holds the next set.
		return true;
	}
}
