/*
 * Holds the state of one run and the persistent coin balance, shared through a static instance
 * that create replaces. Frame callbacks drive it. updateBoost runs every frame on real time and
 * stores that delta; updateTimers, while the hero lives, overwrites it with game time, ticks the
 * multi-kill window and turns distance into score. Speed changes from waves or from the ramped
 * boost multiplier reach the GameScene only while a run is running and a scene is set. Kills pay
 * coins and points and report to StatisticsManager and the UI listener.
 */
package com.cydanex.ninja.roa.powerup;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.controls.EntityControl;
import com.cydanex.ninja.roa.effects.KillTextEffects;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.util.PreferenceStore;

/**
 * Per-GameScene run controller: the coin balance, the world speed with its boosts, the game-time
 * frame delta, the run flags and the kill streak. GameScene creates it in initScene, so getInstance
 * is null before that.
 * <p>
 * getCoins reads the coin balance and addCoins adds to it (a negative amount spends). It is kept
 * in PreferenceStore.
 */
public class GameData
{
	private static final String COINS_KEY = "ninjai_coins";
	private static final String SHOW_TUTORIAL_KEY = "NINJAI_SHOW_TUTORIAL";
	/**
	 * Head starts scroll the world this many times faster, which covers their 500 and 1000 metres.
	 */
	private static final float HEADSTART_MULTIPLIER = 3f;
	/**
	 * Blade Fury's dash.
	 */
	private static final float DASH_MULTIPLIER = 1.5f;
	/**
	 * How far the speed multiplier moves toward its target per real second.
	 */
	private static final float BOOST_RAMP = 2f;
	/**
	 * Each wave adds 2% of the base speed, up to wave 75, where the world runs at 2.5 times it.
	 */
	private static final float SPEED_PER_WAVE = 0.02f;
	private static final int MAX_SPEED_WAVE = 75;
	/**
	 * Design pixels per metre. The run scores one point per metre times the multiplier.
	 */
	private static final float PIXELS_PER_METRE = 10f;
	/**
	 * Base pay of one kill: 10 coins before the bounty double and 10 points before the score
	 * multiplier.
	 */
	private static final int KILL_COINS = 10;
	private static final int KILL_POINTS = 10;
	/**
	 * Kills less than this many game seconds apart make a multi-kill.
	 */
	private static final float MULTI_KILL_WINDOW = 1.5f;

	/**
	 * Each create call replaces it; getInstance returns null until the first one.
	 */
	private static GameData instance;

	private GameScene scene;
	private EntityControl uiListener;
	private final PowerUpManager heroData;
	private int coins;
	private final float baseSpeed;
	private float speed;
	private float speedMultiplier;
	private boolean boosting;
	private boolean speedBoosted;
	private float lastDelta;
	private boolean running;
	private boolean bonus;
	private boolean tutorialShown;
	private int killStreak;
	private int multiKills;
	private float multiKillTimer;
	private float pendingPoints;

	public static GameData create()
	{
		instance = new GameData();
		return instance;
	}

	public static GameData getInstance()
	{
		return instance;
	}

	/**
	 * The base speed is PowerUpManager's, in design pixels per second, turned into scene units.
	 * The tutorial counts as shown once its preference is cleared.
	 */
	private GameData()
	{
		heroData = new PowerUpManager();
		coins = PreferenceStore.getInstance().getInt(COINS_KEY, 0);
		// The preference stores whether to show the tutorial and defaults to true, so a fresh
		// install starts with tutorialShown false.
		tutorialShown = !PreferenceStore.getInstance().getBoolean(SHOW_TUTORIAL_KEY, true);
		baseSpeed = heroData.getBaseSpeed() / ScaleHolder.getScale();
		// reset runs last because it copies baseSpeed into speed and sets the multiplier to 1.
		reset();
	}

	public void setScene(GameScene scene)
	{
		this.scene = scene;
	}

	/**
	 * Receives the run's coins (setFrame), score (setLayer), hit count (setRows) and multi-kill
	 * texts (setTile).
	 */
	public void setUiListener(EntityControl uiListener)
	{
		this.uiListener = uiListener;
	}

	public PowerUpManager getHeroData()
	{
		return heroData;
	}

	/**
	 * Clears everything that belongs to one run. The balance stays.
	 */
	public void reset()
	{
		running = false;
		bonus = false;
		boosting = false;
		speedBoosted = false;
		speedMultiplier = 1f;
		speed = baseSpeed;
		killStreak = 0;
		multiKills = 0;
		multiKillTimer = 0f;
		pendingPoints = 0f;
	}

	// =========================================================
	// Coins
	// =========================================================

	public int getCoins()
	{
		return coins;
	}

	/**
	 * Adds delta to the balance, or spends it when negative, and returns the new balance. With
	 * save set, the store commits at once; otherwise the next commit writes it.
	 */
	public int addCoins(int delta, boolean save)
	{
		coins += delta;
		// Only spending is reported, and only once StatisticsManager exists; for a delta of -150
		// the spend quests get 150.
		if(delta < 0 && StatisticsManager.getInstance() != null)
			StatisticsManager.getInstance().onCoinsSpent(-delta);
		// No lower bound is applied here, so callers such as the shop compare the cost with
		// getCoins before spending.
		PreferenceStore.getInstance().putInt(COINS_KEY, coins, save);
		return coins;
	}

	// =========================================================
	// Speed and boost
	// =========================================================

	/**
	 * World scroll speed in scene units per second, boost included.
	 */
	public float getSpeed()
	{
		// Example: a speed of 240 with the head start fully ramped to 3 gives 720.
		return speed * speedMultiplier;
	}

	/**
	 * Current speed over the base speed, so 1 at the start of a run.
	 */
	public float getSpeedRatio()
	{
		return getSpeed() / baseSpeed;
	}

	/**
	 * Reach scale for the hero, read once when the hero is built. Ranges are laid out for the base
	 * speed.
	 */
	public float getRangeFactor()
	{
		return 1f;
	}

	public void changeSpeed(int wave)
	{
		// Wave 10 gives 1.2 times the base, and any wave above 75 is capped at 2.5 times. The
		// boost multiplier still applies on top in getSpeed.
		speed = baseSpeed * (1f + SPEED_PER_WAVE * Math.min(wave, MAX_SPEED_WAVE));
		applySpeed();
	}

	public boolean hasBoostTime()
	{
		return speedMultiplier > 1f;
	}

	public float getSpeedMultiplier()
	{
		return speedMultiplier;
	}

	/**
	 * Head start on or off. The multiplier ramps toward its new target in updateBoost.
	 */
	public void setBoosting(boolean boosting)
	{
		this.boosting = boosting;
	}

	/**
	 * Blade Fury's dash on or off, ramped like setBoosting.
	 */
	public void setSpeedBoosted(boolean speedBoosted)
	{
		this.speedBoosted = speedBoosted;
	}

	/**
	 * Runs on real seconds, every frame, menus included: it keeps the frame's delta, which
	 * updateTimers replaces with game time while a run updates. While the multiplier moves, every
	 * moving thing gets the new speed.
	 */
	public void updateBoost(float realSec)
	{
		lastDelta = realSec;
		// The head start wins over the dash when both flags are set.
		final float target = boosting ? HEADSTART_MULTIPLIER : speedBoosted ? DASH_MULTIPLIER : 1f;
		// At a ramp of 2 per second, going from 1 to the head start's 3 takes one second; a 0.016
		// s frame moves it from 1 to 1.032. The clamp stops it exactly on the target.
		if(speedMultiplier < target)
			speedMultiplier = Math.min(target, speedMultiplier + BOOST_RAMP * realSec);
		else if(speedMultiplier > target)
			speedMultiplier = Math.max(target, speedMultiplier - BOOST_RAMP * realSec);
		else
			return;
		// Reached only when the multiplier changed this frame. At the target the method has
		// already returned, so the speed is not pushed.
		applySpeed();
	}

	private void applySpeed()
	{
		// Before a run starts, or without a scene, the new speed is only stored, and getSpeed
		// returns it later.
		if(running && scene != null)
			scene.setScrollSpeed(getSpeed());
	}

	// =========================================================
	// Timers and score
	// =========================================================

	/**
	 * The game-time delta of the last frame, which the hero, HUD and panels run on.
	 */
	public float getLastDelta()
	{
		return lastDelta;
	}

	/**
	 * Runs on game time while the hero lives. A running game scores the metres covered times the
	 * multiplier.
	 */
	public void updateTimers(float gameDt)
	{
		lastDelta = gameDt;
		// The window only counts down here; onEnemyKilled refills it to MULTI_KILL_WINDOW.
		if(multiKillTimer > 0f)
			multiKillTimer -= gameDt;
		if(running)
		{
			// Scene units are turned back into design pixels and then metres. Example: a speed of
			// 300 at scale 1 over 0.02 s is 6 px, or 0.6 m, and with multiplier 2 that gives 1.2
			// points.
			pendingPoints += getSpeed() * gameDt * ScaleHolder.getScale() / PIXELS_PER_METRE
					* getScoreMultiplier();
			// Only whole points are scored and the fraction stays in pendingPoints, so 1.2 scores
			// 1 and carries 0.2 to the next frame.
			final int points = (int) pendingPoints;
			if(points > 0)
			{
				pendingPoints -= points;
				addPoints(points);
			}
		}
	}

	/**
	 * The mission multiplier, plus 5 with a score booster, as the HUD shows it.
	 */
	private int getScoreMultiplier()
	{
		return StatisticsManager.getInstance().getQuestSet().getMultiplier() + (bonus ? 5 : 0);
	}

	private void addPoints(int points)
	{
		StatisticsManager.getInstance().addScore(points);
		// The HUD gets the run's total score, not the points just added.
		if(uiListener != null)
			uiListener.showLevel(StatisticsManager.getInstance().getCurrentScore());
	}

	// =========================================================
	// Flags
	// =========================================================

	public void setRunning(boolean running)
	{
		this.running = running;
	}

	public void setHasBonus(boolean bonus)
	{
		this.bonus = bonus;
	}

	public boolean hasBonus()
	{
		return bonus;
	}

	public boolean isTutorialShown()
	{
		return tutorialShown;
	}

	public void setTutorialShown(boolean tutorialShown)
	{
		this.tutorialShown = tutorialShown;
	}

	// =========================================================
	// Kills
	// =========================================================

	/**
	 * Pays the kill's coins (doubled at Bounty Hunter's chance) and points, counts the hit streak,
	 * and shows a multi-kill text when kills come within MULTI_KILL_WINDOW of each other: 2 is a
	 * double, 3 a triple, 4 an ultra and more an overkill.
	 */
	public void onEnemyKilled(Archer enemy)
	{
		killStreak++;
		int earned = KILL_COINS;
		// MathUtils.random(0, 99) is inclusive, so a bounty chance of 25 doubles on 25 of 100
		// values; a chance of 0 never doubles and 100 always does.
		if(MathUtils.random(0, 99) < heroData.getBountyChance())
			earned *= 2;
		addCoins(earned, false);
		final StatisticsManager stats = StatisticsManager.getInstance();
		// The streak passed here already includes this kill.
		stats.onEnemyKilled(enemy.getVariant(), earned, killStreak);

		final int multiplier = getScoreMultiplier();
		addPoints(KILL_POINTS * multiplier);
		// A kill while the window is still open extends the chain; otherwise the chain restarts at
		// 1.
		multiKills = multiKillTimer > 0f ? multiKills + 1 : 1;
		multiKillTimer = MULTI_KILL_WINDOW;
		int bonusPoints = 0;
		if(multiKills >= 2)
		{
			// Example with multiplier 2: the third chained kill adds 10 * 5 * 2 * 2 = 200 bonus
			// points on top of its 20 kill points.
			bonusPoints = KILL_POINTS * 5 * (multiKills - 1) * multiplier;
			addPoints(bonusPoints);
		}

		if(uiListener != null)
		{
			// The coin text shows the run's kill coins from StatisticsManager, not the stored
			// balance.
			uiListener.showCoins(stats.getSessionCoins());
			uiListener.showKillStreak(killStreak);
			if(multiKills >= 2)
			{
				final int type = multiKills == 2 ? KillTextEffects.DOUBLE_KILL
						: multiKills == 3 ? KillTextEffects.TRIPLE_KILL
						: multiKills == 4 ? KillTextEffects.ULTRA_KILL : KillTextEffects.OVERKILL;
				uiListener.queueKillText(type, bonusPoints);
			}
		}
	}

	/**
	 * The hero was hurt: the streak starts over and the HUD's hit counter fades out.
	 */
	public void resetKillStreak()
	{
		killStreak = 0;
		if(uiListener != null)
			uiListener.showKillStreak(0);
	}
}
