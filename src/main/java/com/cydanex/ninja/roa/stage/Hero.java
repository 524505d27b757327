package com.cydanex.ninja.roa.stage;

import android.opengl.GLES20;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.controls.DataReceiver;
import com.cydanex.ninja.roa.controls.EntityControl;
import com.cydanex.ninja.roa.controls.SceneControl;
import com.cydanex.ninja.roa.controls.MovementControl;
import com.cydanex.ninja.roa.controls.ValueControl;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.ExplosionPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.item.Projectile;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.BaseSprite;
import com.cydanex.ninja.roa.sprite.Effect;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.PowerUpManager;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.TutorialScene;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;

import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuintIn;

/**
 * The overridden input and item methods below implement the two interfaces, and animation calls
 * such as playAnimation, setAnimationSpeed, currentAnimation and currentFrame come from
 * FrameAnimatedSprite.
 */
public class Hero extends FrameAnimatedSprite implements MovementControl, DataReceiver {
	private static final int MODE_IDLE = 0;
	private static final int MODE_ACTIVE = 1;
	private static final int PHASE_FIRST = 0;
	private static final int PHASE_SECOND = 1;
	/**
	 * A headstart ends once its timer passes this many seconds. The shield it raises is set one
	 * second longer (9 and 17), so protection outlasts the headstart itself.
	 */
	private static final float SHORT_HEADSTART_TIME = 8.0f;
	private static final float LONG_HEADSTART_TIME = 16.0f;

	/**
	 * STATE_NONE is set only by plunge, and the update loop returns early for it, so no physics
	 * runs during the scripted respawn curve.
	 */
	public static final int STATE_NONE = -1;
	public static final int STATE_RUN = 0;
	public static final int STATE_JUMP = 1;
	public static final int STATE_ROLL = 2;
	public static final int STATE_DEAD = 3;
	public static final int STATE_SKILL = 4;

	/**
	 * Applied only while verticalSpeed is zero or positive. For example, with gravity 3000 the
	 * extra is 3000 * 0.15 = 450 per second squared, so falling accelerates at 3450 instead of
	 * 3000.
	 */
	private static float fallGravityScale = 1.15f;
	/**
	 * These statics get their initializer values here, but every Hero construction overwrites them
	 * with scale-divided values, so all code reading them sees the last constructed hero's scale.
	 */
	private static float jumpSpeed = 675f;
	public static float groundY = RGame.CAMERA_HEIGHT - 25f;
	public static float spawnX = 250f;
	static int arrowReachX = 250;
	static int arrowReachY = 200;

	/**
	 * Half-size of the square around the hero in which skill 4 hits enemies, compared against both
	 * dx and dy.
	 */
	private static int hitReach = 175;

	int effectType;
	/**
	 * Positive values move the hero toward larger y, so a jump starts with -jumpSpeed and gravity
	 * pulls the speed back toward positive.
	 */
	float verticalSpeed;
	/**
	 * Either 0 or -gravity. When hovering, gravity + hoverGravity is zero, so the only vertical
	 * acceleration left is the extra fall term.
	 */
	private float hoverGravity;
	int state;

	/**
	 * -1 means no jump or fall animation phase is set. playJump and playFall compare against these
	 * values to avoid restarting the same phase.
	 */
	private int jumpPhase;
	int fallPhase;

	/**
	 * Y of the nearest surface at or below the hero, found during the last falling frame. attack()
	 * uses it to choose attack_3.
	 */
	private float nearestGround;

	/**
	 * rising and slamming move the hero at fallSpeed toward targetY and bypass gravity. Only one
	 * is set at a time by climbUp or slamDown.
	 */
	private boolean slamming;
	/**
	 * True when the last negative jump input actually started a jump or roll. A later input
	 * between 0 and 0.3 may then begin a hover.
	 */
	private boolean dashQueued;
	private boolean rising;
	private boolean rolling;

	/**
	 * attacking marks a combo step of skill 3 in progress. actionLocked marks a knife attack
	 * animation, during which jump and fall animations are queued in the pending fields instead of
	 * played.
	 */
	boolean attacking;
	boolean trailing;
	boolean actionLocked;

	/**
	 * Seconds that must pass after an attack before the next one outside headstarts. It is taken
	 * directly from the stats' attack speed multiplier.
	 */
	private float attackCooldown;
	/**
	 * The gravity step runs only when at least one of these is true. Headstarts set grounded and
	 * clear airborne, and skill 4 clears airborne.
	 */
	boolean airborne;
	boolean grounded;
	private boolean shielded;
	private float shieldDuration;

	/**
	 * Both headstart kinds share headstartTimer and headstartWarned, so starting one resets the
	 * timer of the other.
	 */
	boolean headstartActive;
	boolean megaHeadstartActive;
	private float headstartTimer;
	private boolean headstartWarned;

	int attackStep;
	/**
	 * Smallest y (highest point) reached while moving upward. It is reset to the camera height
	 * when running or rolling begins.
	 */
	float minY;
	/**
	 * While charging, energy follows the hero's height through updateEnergyFromHeight. Otherwise
	 * it drains at energyDrain per second until it reaches zero. The value is passed to screenView
	 * as a view offset.
	 */
	private float energy;
	private boolean charging;
	/**
	 * Destination y for rising or slamming, set by climbUp or slamDown.
	 */
	private float targetY;
	/**
	 * Set from outside. The next falling frame over a non-low house clears it and may show
	 * tutorial step 7.
	 */
	private boolean landPending;

	/**
	 * Animation to replay after an action lock: name, finish listener, loop count and speed value.
	 */
	String pendingAnim;
	FrameAnimatedSprite.AnimationListener pendingAction;
	int pendingLoop;
	float pendingDuration;

	/**
	 * Counts dashes since skill 4 started and shortens each dash until the 0.3 second floor.
	 */
	private int dashStep;
	private float cooldownTimer;
	/**
	 * Seconds between trail shadows: 1/8 normally and 1/5 during a skill 3 combo.
	 */
	float trailInterval;
	private float trailTimer;

	SceneControl listener;
	EntityControl hud;
	private ValueControl screenView;
	private PowerUpManager stats;

	/**
	 * Kept as an int, so fractional damage from armor is truncated when subtracted.
	 */
	int health;
	private int maxHealth;
	int attackPower;

	/**
	 * Each duration is the item duration minus one second, while the shield lasts the full
	 * duration. Elapsed times count frameDelta seconds since the skill started.
	 */
	private float skill1Duration;
	private float skill3Duration;
	private float skill4Duration;
	private float skill1Elapsed;
	private float skill3Elapsed;
	private float skill4Elapsed;
	private float shieldElapsed;
	private float healTimer;

	boolean skill1Active;
	private boolean skill3Active;
	private boolean skill4Active;
	boolean skill4Done;
	private boolean armored;
	boolean dashPending;

	/**
	 * Enemy chosen by the skill 3 search this frame. attackTarget clears it right away.
	 */
	Archer lockedTarget;
	/**
	 * Combo step from 1 to 4, wrapping back to 1 after 4.
	 */
	int comboCount;

	/**
	 * At zero or above it counts seconds of running. -1 means paused by pauseRunSound, and -2
	 * means the hero is not in STATE_RUN.
	 */
	private float runSoundTimer;
	/**
	 * Chooses the direction of the next skill 4 dash: up by 300 scaled units, or down to the
	 * surface below.
	 */
	boolean dashUpNext;
	private boolean skill4Rising;

	/**
	 * Distances below are given in unscaled units and divided by ScaleHolder.getScale() in the
	 * constructor, so they match the current display scale.
	 */
	private float shieldOffsetX;
	private float energyDrain;
	private float fallSpeed;
	float spawnOffset;
	float comboRange;
	private float hitRangeX;
	private float lockMinX;
	private float lockMaxX;

	/**
	 * Downward acceleration in scaled units per second squared.
	 */
	private float gravity;
	/**
	 * Y of the surface the hero last stood on. isOnGround compares it with groundY.
	 */
	private float groundLevel;
	/**
	 * shieldHolder follows the hero through the setPosition, setX and setY overrides. shieldSprite
	 * sits centered inside it and carries the looping animation.
	 */
	private Entity shieldHolder;
	private BaseSprite shieldSprite;

	/**
	 * Scales all distances, attaches the shield to heroLayer and sets the collision box. stats and
	 * hud are still unset here, so applyStats and setHud are needed before the first update.
	 */
	public Hero(EffectAtlas trailAtlas, IEntity heroLayer) {
		super(trailAtlas);
		shieldOffsetX = 20f / ScaleHolder.getScale();
		energyDrain = 250f / ScaleHolder.getScale();
		fallSpeed = 2000f / ScaleHolder.getScale();
		spawnOffset = 30f / ScaleHolder.getScale();
		// The combo trigger distance also grows with the player's range factor. For example, at
		// factor 1.5 and scale 1 it is 180.
		comboRange = 120f * GameData.getInstance().getRangeFactor() / ScaleHolder.getScale();
		hitRangeX = 100f / ScaleHolder.getScale();
		lockMinX = 200f / ScaleHolder.getScale();
		lockMaxX = 800f / ScaleHolder.getScale();

		// These are static, so constructing a hero changes them for every reader, including Hero
		// code that runs before applyStats.
		jumpSpeed = 675f / ScaleHolder.getScale();
		groundY = RGame.CAMERA_HEIGHT - 25f / ScaleHolder.getScale();
		spawnX = 250f / ScaleHolder.getScale();
		arrowReachX = (int) (250f / ScaleHolder.getScale());
		arrowReachY = (int) (200f / ScaleHolder.getScale());
		hitReach = (int) (175f / ScaleHolder.getScale());

		gravity = 3000f / ScaleHolder.getScale();

		// The hero starts out considered on the ground.
		groundLevel = groundY;

		// Offsets from the hero's position used as the hitbox corners. Negative top and bottom
		// values place the box above the anchor point.
		float topPadding = -100f / ScaleHolder.getScale();
		float bottomPadding = -30f / ScaleHolder.getScale();
		float leftPadding = 10f / ScaleHolder.getScale();
		float rightPadding = -10f / ScaleHolder.getScale();

		shieldHolder = new Entity();
		shieldSprite = new BaseSprite(TextureLoader.getRegion("shield.png"),
				RGame.vbo);

		// Negative half-size offsets put the sprite's center on the holder's origin, so rotation
		// and scaling happen around the center.
		shieldSprite.setPosition(-this.shieldSprite.getWidth() * 0.5f, -this.shieldSprite.getHeight() * 0.5f);

		heroLayer.attachChild(shieldHolder);
		shieldHolder.attachChild(this.shieldSprite);
		// Squashes the shield vertically to 70 percent.
		shieldHolder.setScaleY(0.7f);
		shieldSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		shieldSprite.setAlpha(0.7f);
		// Three endless loops run together: one turn every 0.4 s, a scale pulse between 1.35 and
		// 1.5 every 0.6 s, and a sideways sway of 20 scaled units every 0.6 s.
		shieldSprite.registerEntityModifier(new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(
				0.4f, shieldSprite.getRotation(),
				shieldSprite.getRotation() + 360f), -1), new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 1.35f, 1.5f), new ScaleModifier(0.3f, 1.5f, 1.35f)), -1), new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(
						0.3f,
						-shieldSprite.getWidth() * 0.5f,
						-shieldSprite.getWidth() * 0.5f
								- 20f / ScaleHolder.getScale()),
						new MoveXModifier(0.3f,
								-shieldSprite.getWidth() * 0.5f
										- 20f / ScaleHolder.getScale(),
								-shieldSprite.getWidth() * 0.5f)), -1)));
		// Four corner points given as x, y pairs, listed clockwise from right-top.
		setHitbox(new float[] { rightPadding, topPadding,
				leftPadding, topPadding, leftPadding,
				bottomPadding, rightPadding, bottomPadding });
	}

	/**
	 * Any phase other than -1 counts as falling, including the landing phase PHASE_SECOND.
	 */
	public boolean isFalling() {
		return fallPhase != -1;
	}

	public boolean isJumping() {
		return jumpPhase != -1;
	}

	public int getState() {
		return state;
	}

	public boolean isAttacking() {
		return attacking;
	}

	public boolean isActionLocked() {
		return actionLocked;
	}

	/**
	 * Exact float comparison. groundLevel is assigned groundY itself on ground landings, so
	 * equality holds there.
	 */
	public boolean isOnGround() {
		return groundLevel == groundY;
	}

	public void setLandPending(boolean landPending) {
		this.landPending = landPending;
	}

	public boolean isShielded() {
		return shielded;
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		shieldHolder.setPosition(x - shieldOffsetX, y - getBodyHeight() * 0.5f + shieldOffsetX);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		shieldHolder.setY(y - getBodyHeight() * 0.5f + shieldOffsetX);
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		shieldHolder.setX(x - shieldOffsetX);
	}

	public void setTrailing(boolean trailing) {
		this.trailing = trailing;
	}

	public void setListener(SceneControl listener) {
		this.listener = listener;
	}

	public void setHud(EntityControl hud) {
		this.hud = hud;
	}

	public void setScreenView(ValueControl screenView) {
		this.screenView = screenView;
	}

	/**
	 * Cancels gravity instead of setting speed, so a hover keeps whatever vertical speed the hero
	 * has at that moment.
	 */
	public void setHovering(boolean hovering) {
		if (hovering) {
			hoverGravity = -gravity;
		} else {
			hoverGravity = 0f;
		}
	}

	public boolean isRolling() {
		return rolling;
	}

	public void clearArmor() {
		armored = false;
	}

	/**
	 * Resets the hero for a new run from the given stats: health, attack power, cooldown, skill
	 * and headstart flags, physics state and the shield animation. It ends in resetToRun, so the
	 * hero is running again.
	 */
	public void applyStats(PowerUpManager stats) {
		attacking = false;
		actionLocked = false;
		effectType = stats.getSelectedSkill();
		charging = true;
		this.stats = stats;
		health = stats.getBaseHealth();
		maxHealth = health;
		trailing = false;
		trailInterval = 1f / 8;
		airborne = true;
		grounded = false;
		attackPower = stats.getAttackPower();
		// cooldownTimer restarts at zero, so the first attack waits a full cooldown.
		attackCooldown = this.stats.getAttackSpeedMultiplier();
		cooldownTimer = 0f;
		headstartActive = false;
		megaHeadstartActive = false;
		skill4Active = false;
		skill4Done = false;
		skill3Active = false;
		skill1Active = false;
		// Clearing first keeps modifiers from a previous run from stacking before the same three
		// loops are registered again.
		shieldSprite.clearEntityModifiers();
		shieldSprite.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new RotationModifier(0.4f,
						shieldSprite.getRotation(), shieldSprite.getRotation() + 360f), -1),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.3f, 1.35f, 1.5f), new ScaleModifier(
								0.3f, 1.5f, 1.35f)), -1), new LoopEntityModifier(
						new SequenceEntityModifier(new MoveXModifier(0.3f,
								-shieldSprite.getWidth() * 0.5f, -shieldSprite.getWidth()
										* 0.5f - 20f / ScaleHolder.getScale()),
								new MoveXModifier(0.3f, -shieldSprite.getWidth()
										* 0.5f - 20f / ScaleHolder.getScale(), -shieldSprite.getWidth()
										* 0.5f)), -1)));
		// Hidden and update-ignored, the shield stays invisible and frozen until a headstart shows
		// it.
		shieldSprite.setVisible(false);
		shieldSprite.setIgnoreUpdate(true);
		verticalSpeed = 0f;
		slamming = false;
		rising = false;
		// Drops any running move modifiers, such as a dash or the plunge curve.
		clearEntityModifiers();
		resetToRun();
	}

	public int getHealth() {
		return health;
	}

	public boolean isInState(int state) {
		return this.state == state;
	}

	public PowerUpManager getStats() {
		return stats;
	}

	/**
	 * Also restarts the elapsed time, so a new call replaces any shield already running instead of
	 * adding to it.
	 */
	public void setShield(boolean shielded, float duration) {
		this.shielded = shielded;
		shieldElapsed = 0f;
		shieldDuration = duration;
	}

	/**
	 * Only sets flags. The shield, sound and HUD changes happen on the next update, when
	 * headstartTimer is still zero.
	 */
	public void startHeadstart() {
		headstartActive = true;
		headstartWarned = false;
		headstartTimer = 0f;
	}

	public void startMegaHeadstart() {
		megaHeadstartActive = true;
		headstartWarned = false;
		headstartTimer = 0f;
	}

	/**
	 * Records the bonus in GameData and updates the HUD icon right away.
	 */
	public void activateSpecial() {
		GameData.getInstance().setHasBonus(true);
		hud.refreshBonus(true);
	}

	public boolean isAirborne() {
		return airborne;
	}

	@Override
	protected void onManagedUpdate(float delta) {
		// Movement follows the game's own frame delta; shield and headstart timers use the raw delta.
		float frameDelta;
		if (GameData.getInstance() != null) {
			frameDelta = GameData.getInstance().getLastDelta();
		} else {
			frameDelta = delta;
		}

		// The superclass also receives the game's delta, so animation timing follows the same
		// clock as movement.
		super.onManagedUpdate(frameDelta);
		// Restarts the run sound every 10 seconds of running. A negative timer from pauseRunSound
		// stays paused until resumeRunSound or resetToRun sets it to zero.
		if (state == STATE_RUN) {
			if (runSoundTimer >= 0f) {
				runSoundTimer += frameDelta;
				if (runSoundTimer >= 10f) {
					runSoundTimer = 0f;
					SoundPlayer.restartRunSound();
				}
			}
		} else if (runSoundTimer > -2f) {
			runSoundTimer = -2f;
		}

		// When elapsed time exceeds the duration, the shield drops. For example, a 9 second shield
		// ends on the first frame after 9 s of raw delta.
		if (shielded) {
			shieldElapsed += delta;
			if (shieldElapsed > shieldDuration) {
				setShield(false, 0f);
			}
		}

		if (headstartActive) {
			// A timer of exactly zero marks the first frame. Adding delta here makes the start
			// block run only once.
			if (headstartTimer == 0f) {
				setShield(true, 9f);
				shieldSprite.setVisible(true);
				shieldSprite.setAlpha(0f);
				SoundPlayer.playSound(23);
				shieldSprite.registerEntityModifier(new AlphaModifier(1f,
						0.0f, 0.7f));
				shieldSprite.setIgnoreUpdate(false);
				hud.setKnifeActive(false);
				headstartTimer += delta;
				GameData.getInstance().setBoosting(true);
				airborne = false;
				grounded = true;
				headstartWarned = false;
			} else {
				headstartTimer += delta;
				// Once past 8 seconds, the buttons and knife come back, the shield hides and the
				// hero returns to normal falling physics through airborne.
				if (headstartTimer > SHORT_HEADSTART_TIME) {
					hud.setButtonsEnabled(true, 0, 2, 1, 3);
					headstartActive = false;
					shieldSprite.setVisible(false);
					shieldSprite.setIgnoreUpdate(true);
					headstartTimer = 0f;
					hud.setKnifeActive(true);
					airborne = true;
					grounded = false;
					headstartWarned = true;
					resetAnimationSpeed();
					resetToRun();
				} else {
					// Fires once when less than one second remains. For example, at timer 7.05, 8
					// - 7.05 = 0.95 < 1, so boosting stops and the shield fades over 1.5 s.
					if (!headstartWarned
							&& 1f > SHORT_HEADSTART_TIME - headstartTimer) {
						GameData.getInstance().setBoosting(false);
						shieldSprite.registerEntityModifier(new AlphaModifier(
								1.5f, 0.7f, 0.0f));
						SoundPlayer.playSound(24);
						headstartWarned = true;
						if (listener != null) {
							listener.startSpawnSlowdown(1.5f);
						}
					}

					// The live enemy count is read once before the loop, so the loop visits the
					// enemies that were live at that moment by index.
					int enemyCount = EnemyPool.getInstance().getLiveEnemies().size;
					boolean stompAvailable = true;
					for (int i = 0; i < enemyCount; i++) {
						Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(i);
						float verticalDistance = Math.abs(enemy.getY() - getY());
						float horizontalDistance = enemy.getX() - getX();
						// Enemies ahead within hitRangeX on both axes are hit every frame. Only
						// the first within comboRange also triggers attack() this frame.
						if (enemy.isAlive() && horizontalDistance > 0f && verticalDistance < hitRangeX) {
							if (horizontalDistance < hitRangeX) {
								enemy.takeHit(attackPower, 0);
							}
							if (stompAvailable && horizontalDistance < comboRange) {
								attack();
								stompAvailable = false;
							}
						}
					}
				}
			}
		}

		// Same sequence as the short headstart, with a 17 second shield and a 16 second limit. It
		// also shares headstartTimer.
		if (megaHeadstartActive) {
			if (headstartTimer == 0f) {
				setShield(true, 17f);
				shieldSprite.setVisible(true);
				shieldSprite.setAlpha(0f);
				shieldSprite.registerEntityModifier(new AlphaModifier(1f,
						0.0f, 0.7f));
				SoundPlayer.playSound(23);
				shieldSprite.setIgnoreUpdate(false);
				hud.setKnifeActive(false);
				headstartTimer += delta;
				GameData.getInstance().setBoosting(true);
				airborne = false;
				grounded = true;
				headstartWarned = false;
			} else {
				headstartTimer += delta;
				if (headstartTimer > LONG_HEADSTART_TIME) {
					hud.setButtonsEnabled(true, 0, 2, 1, 3);
					megaHeadstartActive = false;
					shieldSprite.setVisible(false);
					shieldSprite.setIgnoreUpdate(true);
					headstartTimer = 0f;
					hud.setKnifeActive(true);
					airborne = true;
					grounded = false;
					headstartWarned = true;
					resetAnimationSpeed();
					resetToRun();
				} else {
					if (!headstartWarned
							&& 1f > LONG_HEADSTART_TIME - headstartTimer) {
						GameData.getInstance().setBoosting(false);
						shieldSprite.registerEntityModifier(new AlphaModifier(
								1.5f, 0.7f, 0.0f));
						SoundPlayer.playSound(24);
						headstartWarned = true;
						if (listener != null) {
							listener.startSpawnSlowdown(1.5f);
						}
					}

					int enemyCount = EnemyPool.getInstance().getLiveEnemies().size;
					boolean stompAvailable = true;
					for (int i = 0; i < enemyCount; i++) {
						Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(i);
						float verticalDistance = Math.abs(enemy.getY() - getY());
						float horizontalDistance = enemy.getX() - getX();
						if (enemy.isAlive() && horizontalDistance > 0f && verticalDistance < hitRangeX) {
							if (horizontalDistance < hitRangeX) {
								enemy.takeHit(attackPower, 0);
							}
							if (stompAvailable && horizontalDistance < comboRange) {
								attack();
								stompAvailable = false;
							}
						}
					}
				}
			}
		}

		// Heals 4 points every half second, capped at maxHealth. For example, health 98 of 100
		// becomes 102, is clamped to 100, and the HUD gets 1.0.
		if (skill1Active) {
			skill1Elapsed += frameDelta;
			healTimer += frameDelta;
			if (healTimer > 0.5f) {
				healTimer = 0f;
				health += 4;
				if (health > maxHealth) {
					health = maxHealth;
				}
				hud.setHealth(health * 1f / (maxHealth * 1f));
			}
			if (skill1Elapsed > skill1Duration) {
				endSkill1();
			}
		}

		// The target search and the end-of-skill check run only between combo steps. A combo in
		// progress is never interrupted by the timer.
		if (skill3Active) {
			skill3Elapsed += frameDelta;
			if (!attacking) {
				int enemyCount = EnemyPool.getInstance().getLiveEnemies().size;
				for (int i = 0; i < enemyCount; i++) {
					Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(i);
					float enemyX = enemy.getX();
					// Picks the first live enemy whose x lies strictly between lockMinX and
					// lockMaxX, scanning in list order.
					if (enemy.isAlive() && enemyX < lockMaxX && enemy.getX() > lockMinX) {
						lockedTarget = enemy;
						break;
					}
				}
				if (skill3Elapsed > skill3Duration) {
					endSkill3();
				}
			}
			if (lockedTarget != null) {
				// Locking a target stops charging, so energy then drains instead of following
				// height.
				if (charging && energy > 0f) {
					charging = false;
				}
				// Leaves a fading shadow at the hero's current spot before attackTarget moves the
				// hero next to the target.
				Effect effect = ShadowPool.getInstance().obtain(currentFrame, currentAnimation,
						effectType);
				effect.setPosition(mX, mY);
				effect.setAlpha(0.9f);
				effect.registerEntityModifier(new AlphaModifier(0.9f, 0.9f, 0f,
						new ModifierRecycleListener(this, effect)));
				effect.setVelocityX(-GameData.getInstance()
						.getSpeed());
				attackTarget(lockedTarget);
			}
		}

		if (skill4Active) {
			skill4Elapsed += frameDelta;
			updateSkill4Energy();
			if (skill4Elapsed > skill4Duration) {
				// Pushing the timer far negative stops this branch from firing again on the
				// following frames. skill4Done reports completion, and skill4Active stays set
				// until resetCombat.
				skill4Elapsed = -1000f;
				skill4Done = true;
			} else {
				for (int i = EnemyPool.getInstance().getLiveEnemies().size - 1; i >= 0; i--) {
					Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(i);
					if (enemy.isAlive()) {
						// Compares the enemy's body center with a point three quarters of the
						// hero's body height above its base. Every frame in reach deals a hit and
						// records a skill kill.
						float dx = Math.abs(enemy.getCenterX() - getCenterX());
						float dy = Math.abs(enemy.getBaseY()
								- enemy.getBodyHeight() * 0.5f
								- (getBaseY() - getBodyHeight() * 0.75f));
						if (dx < hitReach && dy < hitReach) {
							enemy.takeHit(attackPower, 0);
							StatisticsManager.getInstance().addSkillKill(3);
						}
					}
				}
				for (int i = ArrowEffects.getInstance().getActive().size - 1; i >= 0; i--) {
					Projectile collectible = ArrowEffects.getInstance().getActive().get(i);
					float dx = collectible.getX() + collectible.getWidth() * 0.5f - getCenterX();
					float dy = mY - collectible.getY()
							- collectible.getHeight() * 0.5f;
					// Only arrows ahead of the hero, within arrowReachX and arrowReachY, are
					// destroyed.
					if (dx < arrowReachX && dx > 0f && dy > 0f && dy < arrowReachY) {
						ExplosionPool.getInstance().spawn(collectible.getX()
								+ collectible.getWidth() * 0.5f, collectible.getY()
								+ collectible.getHeight() * 0.5f,
								0);
						ArrowEffects.getInstance().release(collectible);
					}
				}
			}
		}

		// startNextDash clears dashPending, so a dash starts only on frames where a request has
		// been queued.
		if (skill4Active && dashPending) {
			startNextDash();
		}

		// During skill 4 or the plunge, vertical physics, arrow hits, cooldown and trail are all
		// skipped, and skill 4 moves through the dash modifiers instead. Skill 3 keeps normal
		// physics.
		if ((state == STATE_SKILL && !skill3Active)
				|| state == STATE_NONE) {
			return;
		}

		// Drain rate example: energy 50 at scale 1 drains at 250 per second and reaches zero after
		// 0.2 s, then charging resumes and the view offset is reset.
		if (!charging) {
			energy = energy - energyDrain * frameDelta;
			screenView.setViewOffset(energy);
			if (energy <= 0f) {
				charging = true;
				screenView.setViewOffset(0f);
			}
		}

		// Moves up at fallSpeed until reaching targetY. The return skips gravity, arrow checks,
		// cooldown and trail for these frames.
		if (rising) {
			setY(mY - frameDelta * fallSpeed);
			updateEnergyFromHeight();
			if (mY <= targetY) {
				rising = false;
				slamming = false;
				groundLevel = mY;
				// During an attack the hero stays at the reached height without snapping to
				// targetY or changing animation.
				if (!attacking && !actionLocked) {
					state = STATE_RUN;
					fallPhase = -1;
					setY(targetY);
					updateEnergyFromHeight();
					resetToRun();
				}
			}
			return;
		}

		// Moves down at fallSpeed to targetY, mirroring the rising branch.
		if (slamming) {
			setY(mY + frameDelta * fallSpeed);
			updateEnergyFromHeight();
			if (mY >= targetY) {
				rising = false;
				slamming = false;
				groundLevel = mY;
				if (!attacking && !actionLocked) {
					state = STATE_RUN;
					fallPhase = -1;
					setY(targetY);
					updateEnergyFromHeight();
					resetToRun();
				}
			}
			return;
		}

		if (airborne || grounded) {
			setY(mY + verticalSpeed * frameDelta);
			// Gravity is applied after the move, so this frame's position uses the speed from the
			// end of the previous frame.
			verticalSpeed += (gravity + hoverGravity) * frameDelta;
			updateEnergyFromHeight();
			// The landing checks run only while moving down or holding still.
			if (verticalSpeed >= 0f) {
				verticalSpeed += gravity * (fallGravityScale - 1f) * frameDelta;
				boolean landed = slamming;
				boolean groundFound = false;
				// Landing is tried on bridges first, then on houses, then on the ground.
				for (Bridge bridge : BridgeEffects.getInstance().getActive()) {
					if (!bridge.isInside(mX)) {
						continue;
					}
					// A bridge above the hero's y becomes the nearest ground. If the hero is still
					// more than spawnOffset above it, the bridge counts as found but not landed
					// on.
					float bridgeY = bridge.getHeightAt(mX);
					nearestGround = mY <= bridgeY ? bridgeY : nearestGround;
					if (!(mY + spawnOffset >= bridgeY)) {
						groundFound = true;
						continue;
					}
					slamming = false;
					groundLevel = bridgeY;
					setY(groundLevel);
					verticalSpeed = 0f;
					// A hero who is running with no health left dies on touching ground.
					// Otherwise, a hero who is jumping, rolling or still in the first fall phase
					// plays the landing phase, dust and sound.
					if (state == STATE_RUN && health <= 0) {
						state = STATE_DEAD;
						if (listener != null) {
							listener.onHeroDied();
						}
						resetAnimationSpeed();
						playAnimation("die", 0,
								new BridgeBreathListener(this));
					} else if (state != STATE_RUN && state != STATE_DEAD || fallPhase == PHASE_FIRST) {
						state = STATE_RUN;
						fallPhase = -1;
						playFall(PHASE_SECOND);
						FrameAnimatedSprite effect = EffectPool.getInstance()
								.obtain(1);
						effect.setPosition(getCenterX()
								+ spawnOffset, getBaseY());
						SoundPlayer.playSound(2);
						StatisticsManager.getInstance().trackLanding(bridge,
								getBaseY());
						effect.setVelocityX(-GameData.getInstance()
								.getSpeed());
						effect.playAnimation("active", 0,
								new BridgeLandingDustListener(this));
					}
					rolling = false;
					groundFound = true;
					landed = true;
					break;
				}
				if (!landed) {
					// Twice this frame's expected drop. For example, speed 600 at 1/60 s gives 20,
					// so a hero up to 20 units above a house top lands on it.
					float maxStep = 2f * (verticalSpeed * frameDelta);
					for (Obstacle obstacle : HousePool.getInstance().getActive()) {
						// Non-low houses have one landable surface at getLaneY. Low houses also
						// offer getTopY and are handled in the else branch.
						if (obstacle.getKind() != Obstacle.KIND_LOW) {
							if (obstacle.isInRange(mX)) {
								if (landPending) {
									landPending = false;
									TutorialScene tutorial = TutorialScene.getInstance();
									if (tutorial.isEnabled() && tutorial.getStep() == 7
											&& !tutorial.getSprite().isVisible()) {
										tutorial.showStep(7);
									}
								}
								float obstacleTop = obstacle.getLaneY();
								if (mY <= obstacleTop) {
									nearestGround = obstacleTop;
									groundFound = true;
								}
								// Lands only if the top lies within one maxStep below the hero, so
								// a hero already under the top never snaps up to it.
								if (mY <= obstacleTop && mY + maxStep > obstacleTop) {
									groundLevel = obstacleTop;
									verticalSpeed = 0f;
									if (state == STATE_RUN && health <= 0) {
										state = STATE_DEAD;
										if (listener != null) {
											listener.onHeroDied();
										}
										resetAnimationSpeed();
										playAnimation("die", 0,
												new HouseBreathListener(this));
									} else if (state != STATE_RUN && state != STATE_DEAD || fallPhase == PHASE_FIRST) {
										setY(groundLevel);
										state = STATE_RUN;
										fallPhase = -1;
										playFall(PHASE_SECOND);
										FrameAnimatedSprite effect = EffectPool
												.getInstance().obtain(1);
										effect.setPosition(
												getCenterX()
														+ spawnOffset, getBaseY());
										SoundPlayer.playSound(2);
										StatisticsManager.getInstance()
												.trackLanding(
														obstacle,
														getBaseY());
										effect.setVelocityX(-GameData.getInstance()
												.getSpeed());
										effect.playAnimation("active", 0,
												new HouseLandingDustListener(this));
									}
									rolling = false;
									landed = true;
									break;
								}
							}
						} else if (obstacle.isInRange(mX)) {
							float obstacleTop = obstacle.getLaneY();
							float obstacleBottom = obstacle.getTopY();
							if (mY <= obstacleBottom) {
								nearestGround = obstacleBottom;
								groundFound = true;
							}
							// The lane check comes after the getTopY check, so when both surfaces
							// are at or below the hero, nearestGround ends at the lane value.
							if (mY <= obstacleTop) {
								nearestGround = obstacleTop;
								groundFound = true;
							}
							// The lane surface is tried before the getTopY surface, and the first
							// one within maxStep wins.
							if (mY <= obstacleTop && mY + maxStep > obstacleTop) {
								groundLevel = obstacleTop;
								verticalSpeed = 0f;
								if (state == STATE_RUN && health <= 0) {
									state = STATE_DEAD;
									if (listener != null) {
										listener.onHeroDied();
									}
									resetAnimationSpeed();
									playAnimation("die", 0,
											new LowHouseLaneBreathListener(this));
								} else if (state != STATE_RUN && state != STATE_DEAD || fallPhase == PHASE_FIRST) {
									setY(groundLevel);
									state = STATE_RUN;
									fallPhase = -1;
									playFall(PHASE_SECOND);
									FrameAnimatedSprite effect = EffectPool
											.getInstance().obtain(1);
									effect.setPosition(
											getCenterX()
													+ spawnOffset, getBaseY());
									SoundPlayer.playSound(2);
									StatisticsManager
											.getInstance()
											.trackLanding(
													obstacle,
													getBaseY());
									effect.setVelocityX(-GameData.getInstance()
											.getSpeed());
									effect.playAnimation("active", 0,
											new LowHouseLaneLandingDustListener(this));
								}
								rolling = false;
								landed = true;
								break;
							}
							if (mY <= obstacleBottom && mY + maxStep > obstacleBottom) {
								groundLevel = obstacleBottom;
								verticalSpeed = 0f;
								if (state == STATE_RUN && health <= 0) {
									state = STATE_DEAD;
									if (listener != null) {
										listener.onHeroDied();
									}
									resetAnimationSpeed();
									playAnimation("die", 0,
											new LowHouseTopBreathListener(this));
								} else if (state != STATE_RUN && state != STATE_DEAD || fallPhase == PHASE_FIRST) {
									setY(groundLevel);
									state = STATE_RUN;
									fallPhase = -1;
									playFall(PHASE_SECOND);
									FrameAnimatedSprite effect = EffectPool
											.getInstance().obtain(1);
									effect.setPosition(
											getCenterX()
													+ spawnOffset, getBaseY());
									SoundPlayer.playSound(2);
									StatisticsManager
											.getInstance()
											.trackLanding(
													obstacle,
													getBaseY());
									effect.setVelocityX(-GameData.getInstance()
											.getSpeed());
									effect.playAnimation("active", 0,
											new LowHouseTopLandingDustListener(this));
								}
								rolling = false;
								landed = true;
								break;
							}
						}
					}
				}
				// Nothing above to land on: attack() measures attack_3 height from the ground.
				if (!groundFound) {
					nearestGround = groundY;
				}
				// Still slamming after houses forces the ground check. This is how slamDown drops
				// through to groundY.
				if ((!landed || slamming) && mY + spawnOffset > groundY) {
					slamming = false;
					groundLevel = groundY;
					setY(groundLevel);
					verticalSpeed = 0f;
					if (state == STATE_RUN && health <= 0) {
						state = STATE_DEAD;
						if (listener != null) {
							listener.onHeroDied();
						}
						resetAnimationSpeed();
						playAnimation("die", 0, new GroundBreathListener(this));
					} else if (state != STATE_DEAD && state != STATE_RUN || fallPhase == PHASE_FIRST) {
						state = STATE_RUN;
						fallPhase = -1;
						playFall(PHASE_SECOND);
						FrameAnimatedSprite effect = EffectPool.getInstance().obtain(1);
						effect.setPosition(getCenterX()
								+ spawnOffset, getBaseY());
						SoundPlayer.playSound(2);
						StatisticsManager.getInstance().trackLanding(null, getBaseY());
						effect.setVelocityX(-GameData.getInstance().getSpeed());
						effect.playAnimation("active", 0,
								new GroundLandingDustListener(this));
					}
					rolling = false;
				}
				// Any non-zero speed that did not end in a landing shows the first fall phase. The
				// phase check keeps a landing animation from being replaced.
				if (verticalSpeed != 0f && fallPhase != PHASE_SECOND) {
					playFall(PHASE_FIRST);
				}
			} else {
				if (rising) {
					verticalSpeed = 0f;
				}
				// Still moving upward: only the highest point reached is tracked.
				if (mY < minY) {
					minY = mY;
				}
			}
		}

		// While shielded, arrows are neither checked nor removed. Otherwise each overlapping arrow
		// is released before its damage is applied.
		if (!isShielded()) {
			for (int i = ArrowEffects.getInstance().getActive().size - 1; i >= 0; i--) {
				Projectile item = ArrowEffects.getInstance().getActive()
						.get(i);
				if (isHitBy(item)) {
					ArrowEffects.getInstance().release(item);
					takeDamage(item.getDamage(), 0);
				}
			}
		}

		cooldownTimer = cooldownTimer + frameDelta;
		// Once the attack cooldown has passed, the knife button is active again.
		if (cooldownTimer >= attackCooldown && !skill3Active && !headstartActive && !megaHeadstartActive) {
			hud.setKnifeActive(true);
		}
		// Spawns one fading shadow every trailInterval seconds. Each fades from 0.9 to 0 over 0.6
		// s and drifts left at game speed.
		if (trailing) {
			trailTimer += frameDelta;
			if (trailTimer >= trailInterval) {
				Effect effect = ShadowPool.getInstance().obtain(currentFrame, currentAnimation, effectType);
				effect.setPosition(mX, mY);
				effect.registerEntityModifier(new AlphaModifier(0.6f, 0.9f, 0f, new TrailRecycleListener(
								this, effect)));
				effect.setVelocityX(-GameData.getInstance().getSpeed());
				trailTimer = 0f;
			}
		}
	}

	/**
	 * From running, starts a jump. From a jump that is not yet a roll, starts a roll with a fresh
	 * upward speed. Any other state, or no health, starts nothing and returns false.
	 */
	private boolean tryJumpOrRoll() {
		boolean started = true;
		if (state == STATE_RUN && health > 0) {
			// Jump dust appears only when jumping from a stand, not while the fall phase is set.
			if (fallPhase < 0) {
				FrameAnimatedSprite dust = EffectPool.getInstance().obtain(1);
				dust.setPosition(getCenterX() + spawnOffset, getBaseY());
				dust.setVelocityX(-GameData.getInstance().getSpeed());
				dust.playAnimation("active", 0,
						new JumpDustListener(this));
			}
			rising = false;
			clearEntityModifiers();
			slamming = false;
			state = STATE_JUMP;
			jumpPhase = -1;
			fallPhase = -1;
			rolling = false;
			verticalSpeed = -jumpSpeed;
			playJump(PHASE_FIRST);
			StatisticsManager.getInstance().onJump();
			SoundPlayer.playSound(1);
		} else if (state == STATE_JUMP && health > 0 && !rolling) {
			rising = false;
			clearEntityModifiers();
			slamming = false;
			rolling = true;
			jumpPhase = -1;
			fallPhase = -1;
			verticalSpeed = -jumpSpeed;
			state = STATE_ROLL;
			playJump(PHASE_FIRST);
			StatisticsManager.getInstance().onDoubleJump();
			SoundPlayer.playSound(1);
		} else {
			started = false;
		}
		return started;
	}

	/**
	 * Records the phase even while attacking, so a repeated request for the same phase after the
	 * attack does nothing.
	 */
	public void playJump(int phase) {
		if (phase == jumpPhase) {
			return;
		}
		jumpPhase = phase;
		if (attacking) {
			return;
		}
		String anim = "";
		int loop = 0;
		float duration = 0f;
		if (!rolling) {
			if (phase == PHASE_FIRST) {
				anim = "jump1";
				// The value passed to setAnimationSpeed is the frame count divided by a fixed
				// time. For example, 6 frames give 6 / 0.3 = 20 for jump1.
				duration = getFrameCount("jump1") / 0.3f;
			} else {
				anim = "jump2";
				duration = getFrameCount("jump2") / 0.2f;
			}
		} else {
			// A roll resets the highest-point tracking and loops the roll animation until a
			// landing replaces it.
			minY = MainActivity.CAMERA_HEIGHT;
			anim = "roll";
			duration = getBaseSpeed() * 1.25f;
			loop = -1;
		}
		// While an attack plays, the animation is kept to be resumed afterwards.
		if (actionLocked) {
			pendingAnim = anim;
			pendingAction = null;
			pendingLoop = loop;
			pendingDuration = duration;
		} else {
			playAnimation(anim, loop);
			setAnimationSpeed(duration);
			pendingAnim = null;
			pendingAction = null;
		}
	}

	/**
	 * PHASE_FIRST loops the fall or roll animation. PHASE_SECOND plays fall2 once with a landing
	 * listener, or, while action locked, only sets STATE_RUN and queues nothing.
	 */
	public void playFall(int phase) {
		if (phase == fallPhase) {
			return;
		}
		fallPhase = phase;
		if (attacking) {
			return;
		}
		String anim = "";
		float duration = 0f;
		// The speed is set before the branches, so every duration read from getAnimationSpeed
		// below equals the base speed times 1.25.
		setAnimationSpeed(getBaseSpeed() * 1.25f);
		if (!rolling) {
			if (phase == PHASE_FIRST) {
				anim = "fall1";
				duration = getAnimationSpeed();
			} else {
				duration = getAnimationSpeed();
				FrameAnimatedSprite.AnimationListener onFinish = new LandingListener(this);
				if (actionLocked) {
					state = STATE_RUN;
					pendingAnim = null;
					pendingAction = null;
					pendingLoop = 0;
					pendingDuration = duration;
				} else {
					playAnimation("fall2", 0, onFinish);
					setAnimationSpeed(duration);
					pendingAnim = null;
					pendingAction = null;
				}
				return;
			}
		} else {
			if (phase == PHASE_FIRST) {
				anim = "roll";
				duration = getAnimationSpeed();
			} else {
				duration = getAnimationSpeed();
				FrameAnimatedSprite.AnimationListener onFinish = new RollLandingListener(this);
				if (actionLocked) {
					state = STATE_RUN;
					pendingAnim = null;
					pendingAction = null;
					pendingLoop = 0;
					pendingDuration = duration;
					return;
				}
				playAnimation("fall2", 0, onFinish);
				setAnimationSpeed(duration);
				pendingAnim = null;
				pendingAction = null;
				return;
			}
		}
		if (actionLocked) {
			pendingAnim = anim;
			pendingAction = null;
			pendingLoop = -1;
			pendingDuration = duration;
		} else {
			playAnimation(anim, -1, null);
			setAnimationSpeed(duration);
			pendingAnim = null;
			pendingAction = null;
		}
	}

	/**
	 * Puts the hero back in STATE_RUN with no jump or fall phase and restarts the run sound. The
	 * run animation and its speed change only when no combo attack is playing.
	 */
	public void resetToRun() {
		state = STATE_RUN;
		jumpPhase = -1;
		fallPhase = -1;
		runSoundTimer = 0f;
		SoundPlayer.restartRunSound();
		if (!attacking) {
			playAnimation("run",
					new RunSoundListener(this));
			// With boost time active, the run animation speed is the base speed times the game
			// speed multiplier.
			if (GameData.getInstance().hasBoostTime()) {
				setAnimationSpeed(getBaseSpeed()
						* GameData.getInstance().getSpeedMultiplier());
			} else {
				resetAnimationSpeed();
			}
			minY = MainActivity.CAMERA_HEIGHT;
		}
	}

	/**
	 * Ignored while shielded or for negative amounts. Otherwise it lowers health (not below zero),
	 * updates the HUD ratio, resets the kill streak, plays one of two hurt sounds and shows a hit
	 * effect chosen by mode.
	 */
	public void takeDamage(int amount, int mode) {
		if (shielded || amount < 0) {
			return;
		}
		StatisticsManager.getInstance().onDamaged();
		// The int compound assignment truncates. For example, armored with amount 10 from 100
		// gives 100 - 7.5 = 92.5, stored as 92.
		health -= (armored ? 0.75f : 1f) * amount;
		if (health < 0) {
			health = 0;
		}
		hud.setHealth(health * 1f / (1f * maxHealth));
		GameData.getInstance().resetKillStreak();
		int soundIndex = MathUtils.random(0, 1);
		SoundPlayer.playSound(new int[] { 8, 9 }[soundIndex]);
		FrameAnimatedSprite effect = EffectPool.getInstance().obtain(0);
		effect.setPosition(getCenterX(), getBaseY() - MathUtils.random(50, 75) / ScaleHolder.getScale());
		String anim = "active4";
		if (mode == 1) {
			anim = "active5";
		} else if (mode == 2) {
			anim = "active4";
			effect.setFlipped(true);
		}
		effect.playAnimation(anim, 0,
				new DamageEffectListener(this));
		// Taking damage cancels a combo step in progress.
		attacking = false;
		if (listener != null) {
			listener.onHeroHurt();
		}
	}

	/**
	 * rising is cleared before the guard, so any jump input stops a climb even when it is then
	 * ignored. Input is ignored during combo attacks and whenever airborne is false.
	 */
	@Override
	public void handleJumpInput(float value) {
		rising = false;
		if (attacking || !airborne) {
			return;
		}
		// Input values: above 0.3 ends hovering, -2 is the value slamDown and climbUp use to end
		// it, other negatives jump or roll, and 0 to 0.3 after a started jump begins a hover.
		if (value > 0.3f) {
			setHovering(false);
		} else if (value == -2f) {
			setHovering(false);
		} else if (value < 0f) {
			dashQueued = tryJumpOrRoll();
		} else if (dashQueued) {
			playJump(PHASE_SECOND);
			setHovering(true);
		}
	}

	public boolean canAct() {
		return state != STATE_DEAD
				&& state != STATE_SKILL;
	}

	/**
	 * If skill 3 has ended, this resets the hero to the spawn point and running state instead of
	 * attacking. Otherwise it places the hero left of the target by a distance that depends on the
	 * combo step and plays combo_N with a listener that receives the target and hit mode.
	 */
	private void attackTarget(Archer target) {
		int hitMode = 3;
		lockedTarget = null;
		if (!skill3Active) {
			attacking = false;
			comboCount = 0;
			airborne = true;
			grounded = false;
			if (!skill1Active) {
				trailing = false;
			}
			trailInterval = 1f / 8;
			listener.switchSlowingDown(false);
			setPosition(spawnX, groundY);
			verticalSpeed = 0f;
			fallPhase = -1;
			resetToRun();
			return;
		}
		resetAnimationSpeed();
		attacking = true;
		airborne = false;
		grounded = false;
		comboCount++;
		verticalSpeed = 0f;
		fallPhase = -1;
		// Steps cycle 1, 2, 3, 4, 1. Steps 1 and 2 use 200 units and hit mode 1 or 2, step 3 uses
		// 250 and mode 3, and step 4 uses 300 and keeps the default mode 3.
		if (comboCount > 4) {
			comboCount = 1;
		}
		if (comboCount < 3) {
			setPosition(target.getX() - 200f / ScaleHolder.getScale(), target.getY());
			hitMode = comboCount;
		} else if (comboCount == 3) {
			setPosition(target.getX() - 250f / ScaleHolder.getScale(), target.getY());
			hitMode = comboCount;
		} else {
			setPosition(target.getX() - 300f / ScaleHolder.getScale(), target.getY());
		}
		listener.switchSlowingDown(true);
		trailing = true;
		trailInterval = 1f / 5;
		playAnimation("combo_" + comboCount, 0, new ComboStepListener(
				this, target, hitMode));
	}

	/**
	 * Starts a knife attack when the hero is alive, not moving toward a target and not in a combo,
	 * and the cooldown has passed (except during headstarts). The running animation is saved in
	 * the pending fields before the attack animation replaces it.
	 */
	@Override
	public void attack() {
		if (state == STATE_DEAD || state == STATE_NONE || state == STATE_SKILL || health <= 0 || slamming
				|| rising || attacking) {
			return;
		}
		// During a headstart, an attack already playing blocks new ones even though the cooldown
		// is skipped.
		if (actionLocked
				&& (megaHeadstartActive || headstartActive)) {
			return;
		}
		// The attack cooldown applies only outside headstarts. During a headstart, attack() may fire
		// every frame.
		if (!megaHeadstartActive && !headstartActive && cooldownTimer < attackCooldown) {
			return;
		}
		pendingAnim = currentAnimation;
		pendingAction = currentListener;
		pendingLoop = currentLoop;
		pendingDuration = getAnimationSpeed();
		// An attack that interrupts a landing does not resume it, and the hero counts as running.
		if (currentAnimation.equals("fall2")) {
			pendingAnim = null;
			pendingAction = null;
			state = STATE_RUN;
		}
		if (GameData.getInstance().hasBoostTime()) {
			setAnimationSpeed(getBaseSpeed() * GameData.getInstance().getSpeedMultiplier());
		} else {
			resetAnimationSpeed();
		}
		hud.setKnifeActive(false);
		cooldownTimer = 0f;
		actionLocked = true;
		attackStep = 0;
		String animName = "attack1";
		int attackMode = 1;
		// attack_3 needs a rolling fall with the nearest ground between speed/24 and speed/4
		// below. For example, speed 480 gives 20 and 120, so a distance of 50 qualifies. A zero or
		// upward speed never qualifies. Otherwise the choice between attack1 and attack_2 is
		// random.
		float difference = nearestGround - mY;
		float jumpHeight = 6f * verticalSpeed / 24f;
		float landingDistance = verticalSpeed / 24f;
		if (rolling && difference > landingDistance && difference <= jumpHeight) {
			animName = "attack_3";
			attackMode = 3;
		} else if (MathUtils.randomBoolean()) {
			animName = "attack_2";
			attackMode = 2;
		}
		playAnimation(animName, 0, new AttackAnimListener(this,
				attackMode));
	}

	/**
	 * Does not enter STATE_SKILL, so physics and other input keep running. The shield covers the
	 * full item duration, one second more than the healing period.
	 */
	private void startSkill1() {
		skill1Active = true;
		trailing = true;
		skill1Elapsed = 0f;
		healTimer = 0f;
		SoundPlayer.playSound(16);
		skill1Duration = getStats().getShadowClonesSkill().getDuration() - 1f;
		hud.showSkillIcon(TextureLoader.getRegion("skill1.png"),
				skill1Duration);
		setShield(true, skill1Duration + 1f);
	}

	/**
	 * Clears the trail even if it was on before the skill, and re-enables all four buttons.
	 */
	private void endSkill1() {
		hud.resetHeadSprite();
		skill1Active = false;
		trailing = false;
		hud.setButtonsEnabled(true, 0, 2, 1, 3);
		healTimer = 0f;
		actionLocked = false;
	}

	/**
	 * Spawn boost lasts two seconds less than the skill. The shield again lasts the skill duration
	 * plus one second.
	 */
	private void startSkill3() {
		SoundPlayer.playSound(17);
		skill3Active = true;
		skill3Elapsed = 0f;
		skill3Duration = getStats().getOmnislashSkill().getDuration() - 1f;
		if (hud != null) {
			hud.showSkillIcon(TextureLoader.getRegion("skill3.png"),
					skill3Duration);
		}
		if (listener != null) {
			listener.startSpawnBoost(skill3Duration - 2f);
		}
		setShield(true, skill3Duration + 1f);
	}

	/**
	 * A short fixed skill 3 with no sound, icon or spawn boost, lasting 1.5 s with a 2.5 s shield.
	 */
	public void startSkill3Quick() {
		skill3Active = true;
		skill3Elapsed = 0f;
		skill3Duration = 1.5f;
		setShield(true, skill3Duration + 1f);
	}

	/**
	 * Turns charging back on, so energy follows height again.
	 */
	private void endSkill3() {
		hud.resetHeadSprite();
		charging = true;
		skill3Active = false;
		hud.setButtonsEnabled(true, 0, 2, 1, 3);
		actionLocked = false;
	}

	/**
	 * Enters skill 4 with the looping skill_3 animation and a speed boost, and queues the first
	 * dash. The direction depends on a bridge under the hero or whether the hero is already
	 * falling.
	 */
	private void startSkill4() {
		SoundPlayer.playSound(18);
		skill4Done = false;
		skill4Rising = true;
		skill4Active = true;
		skill4Elapsed = 0f;
		airborne = false;
		skill4Duration = getStats().getBladeFurySkill().getDuration() - 1f;
		if (hud != null) {
			hud.showSkillIcon(TextureLoader.getRegion("skill4.png"),
					skill4Duration);
		}
		if (listener != null) {
			listener.startSpawnBoost(skill4Duration - 2f);
		}
		dashStep = 0;
		// Speeds the animation to 1.1 times base for the skill.
		setAnimationSpeed(getBaseSpeed() * 1.1f);
		loopAnimation("skill_3");
		GameData.getInstance().setSpeedBoosted(true);
		clearEntityModifiers();
        boolean bridgeHit = false;
        Iterator<Bridge> bridgeIterator = BridgeEffects.getInstance().getActive().iterator();
        while (true) {
            if (bridgeIterator.hasNext()) {
                if (bridgeIterator.next().isInside(mX)) {
                    bridgeHit = true;
                    break;
                }
            } else {
                break;
            }
        }
        // A bridge underfoot, or a hero not yet falling, starts skill 4 with dashUpNext. Every
        // case queues a dash for the next frame.
        if (bridgeHit) {
            dashUpNext = true;
            dashPending = true;
        } else if (verticalSpeed <= 0f) {
            dashUpNext = true;
            dashPending = true;
        } else {
            dashUpNext = false;
            dashPending = true;
        }
		setShield(true, skill4Duration + 1f);
	}

	/**
	 * Ends skill 4 and any attack lock, restores the buttons and normal speed, and returns the
	 * hero to running with airborne physics.
	 */
	final void resetCombat() {
		hud.resetHeadSprite();
		verticalSpeed = 0f;
		slamming = false;
		rising = false;
		skill4Done = false;
		skill4Active = false;
		attacking = false;
		actionLocked = false;
		airborne = true;
		hud.setButtonsEnabled(true, 0, 2, 1, 3);
		GameData.getInstance().setSpeedBoosted(false);
		resetToRun();
	}

	/**
	 * Each skill refuses to start while dead, plunging, already in a skill or without health.
	 */
	@Override
	public void useShadowClones() {
		if (state == STATE_DEAD || state == STATE_NONE || state == STATE_SKILL || health
                <= 0) {
			return;
		}
		StatisticsManager.getInstance().onSkillUsed(1);
		hud.setButtonsEnabled(false, 3, 2);
		startSkill1();
	}

	/**
	 * Enters STATE_SKILL. The update loop still runs physics while skill3Active is set.
	 */
	@Override
	public void useOmnislash() {
		if (state == STATE_DEAD || state == STATE_NONE || state == STATE_SKILL || health
                <= 0) {
			return;
		}
		StatisticsManager.getInstance().onSkillUsed(2);
		state = STATE_SKILL;
		hud.setButtonsEnabled(false, 0, 3, 1);
		startSkill3();
	}

	/**
	 * Enters STATE_SKILL, so the update loop skips physics and the dash modifiers move the hero.
	 */
	@Override
	public void useBladeFury() {
		if (state == STATE_DEAD || state == STATE_NONE || state == STATE_SKILL || health
                <= 0) {
			return;
		}
		StatisticsManager.getInstance().onSkillUsed(3);
		state = STATE_SKILL;
		hud.setButtonsEnabled(false, 0, 2, 1);
		startSkill4();
	}

	/**
	 * Chooses a drop target under the hero from the first house in range that the given y is
	 * above. Low houses drop to getTopY, and other houses and open ground drop to groundY. Any
	 * bridge under the hero cancels the slam.
	 */
	@Override
	public void slamDown(float y) {
		float heroX = this.mX;
		float dropY = groundY;
		for (Obstacle obstacle : HousePool.getInstance().getActive()) {
			if (obstacle.getKind() != Obstacle.KIND_LOW) {
				if (!obstacle.isInRange(heroX) || !(y < obstacle.getLaneY())) {
					continue;
				}
				dropY = groundY;
			} else {
				if (!obstacle.isInRange(heroX)) {
					continue;
				}
				float top = obstacle.getLaneY();
				float bottom = obstacle.getTopY();
				if (!(y <= top)) {
					continue;
				}
				dropY = bottom;
			}
			break;
		}
		for (Bridge bridge : BridgeEffects.getInstance().getActive()) {
			if (bridge.isInside(heroX)) {
				return;
			}
		}
		// groundY is positive, so a slam starts unless a bridge was found.
		if (dropY > 0f) {
			loopAnimation("blur");
			// handleJumpInput clears rising, so it must run before rising or slamming is set below.
			handleJumpInput(-2f);
			slamming = true;
			verticalSpeed = 0f;
			targetY = dropY;
		}
	}

	/**
	 * Finds the first house in range whose surface lies above the given y and starts rising to it.
	 * Returns whether a climb began.
	 */
	@Override
	public boolean climbUp(float y) {
		float heroX = this.mX;
		// A negative start value means best > 0 below is true only when a surface was found.
		float best = -100f / ScaleHolder.getScale();
		Obstacle target = null;
		for (Obstacle obstacle : HousePool.getInstance().getActive()) {
			if (obstacle.getKind() != Obstacle.KIND_LOW) {
				if (!obstacle.isInRange(heroX)) {
					continue;
				}
				float top = obstacle.getLaneY();
				if (!(y > top)) {
					continue;
				}
				best = top;
			} else {
				// Low houses use the narrower inset range. If y is below getTopY the hero climbs
				// to getTopY, and if y lies between getLaneY and getTopY the hero climbs to
				// getLaneY.
				if (!obstacle.isInsetRange(heroX)) {
					continue;
				}
				float top = obstacle.getLaneY();
				float surface = obstacle.getTopY();
				if (y > surface) {
					best = surface;
				} else if (y <= surface && y > top) {
					best = top;
				} else {
					continue;
				}
			}
			target = obstacle;
			break;
		}
		boolean found;
		if (best > 0f) {
			// The landing is recorded when the climb starts, not when the hero arrives.
			StatisticsManager.getInstance().trackLanding(target, best);
			loopAnimation("blur");
			// Same order as in slamDown: handleJumpInput first, because it resets rising.
			handleJumpInput(-2f);
			rising = true;
			verticalSpeed = 0f;
			targetY = best;
			found = true;
		} else {
			found = false;
		}
		return found;
	}

	/**
	 * Scripted re-entry: STATE_NONE stops physics, the roll animation spins faster, a 1 s delay
	 * listener fires, and a 2 s curve brings the hero from off-screen left down to the spawn point
	 * on the ground.
	 */
	public void plunge() {
		rising = false;
		state = STATE_NONE;
		setAnimationSpeed(getBaseSpeed() * 1.75f);
		playAnimation("roll", -1);
		clearEntityModifiers();
		hud.hopSkillButtons();
		registerEntityModifier(new DelayModifier(1f, new RespawnDelayListener(this)));
		// Start (-bodyWidth, 50), control (spawnX, 50), end (spawnX, groundY), with quintic
		// ease-in, so most of the drop happens near the end.
		registerEntityModifier(new QuadraticBezierCurveMoveModifier(
				2f, -getBodyWidth(), 50f / ScaleHolder.getScale(), spawnX, 50f / ScaleHolder.getScale(),
				spawnX, groundY, EaseQuintIn.getInstance(),
				new FallModifierListener(this)));
	}

	/**
	 * Item kinds 0 and 1 start the two headstarts with their icon and disable all four buttons.
	 * Kind 2 sets the bonus, kind 3 reduces damage by a quarter, and kind 4 sets the skill bounce
	 * rate. Unknown kinds do nothing.
	 */
	@Override
	public void onItemUsed(ShopItem item) {
		if (item != null) {
			StatisticsManager.getInstance()
					.onItemUsed(item.getKind());
			switch (item.getKind()) {
			case 0:
				hud.showSkillIcon(TextureLoader.getRegion("headstart.png"),
						SHORT_HEADSTART_TIME);
				hud.setButtonsEnabled(false, 0, 2, 1, 3);
				startHeadstart();
				break;
			case 1:
				hud.showSkillIcon(TextureLoader.getRegion("mega_headstart.png"), LONG_HEADSTART_TIME);
				hud.setButtonsEnabled(false, 0, 2, 1, 3);
				startMegaHeadstart();
				break;
			case 2:
				activateSpecial();
				break;
			case 3:
				armored = true;
				break;
			case 4:
				hud.setSkillBounceRate(0.2f);
				break;
			default:
				break;
			}
		} else {
			// A null item, after a paid revive, resumes the run.
			listener.resumeRun();
		}
	}

	public void startNextDash() {
		// Clearing the flag makes this run once per request. The update loop calls it again only
		// when dashPending is set anew.
		dashPending = false;
		// Each dash is 0.0025 s shorter than the last, down to 0.3 s. For example, step 0 lasts
		// 0.375 s and step 30 or later lasts 0.3 s.
		float duration = 0.375f - 0.0025f * dashStep;
		if (duration < 0.3f) {
			duration = 0.3f;
		}
		dashStep++;
		// dashUpNext moves the hero 300 scaled units toward smaller y. Otherwise the hero falls to
		// the bridge or ground at the x it will have reached after this dash.
		if (!dashUpNext) {
			float landY = groundY;
			float newX = GameData.getInstance().getSpeed() * duration + mX;
			for (Bridge bridge : BridgeEffects.getInstance().getActive()) {
				if (bridge.isInside(newX)) {
					landY = bridge.getHeightAt(newX);
					break;
				}
			}
			// Fall time scales with the drop at 300 scaled units per dash duration. For example,
			// at scale 1 a 150 unit drop with duration 0.375 takes 0.1875 s.
			float fallDuration = (landY - getY()) * duration * ScaleHolder.getScale() / 300f;
			clearEntityModifiers();
			registerEntityModifier(new MoveYModifier(fallDuration, getY(), landY,
					new DashFallListener(this), EaseQuadIn.getInstance()));
		} else {
			clearEntityModifiers();
			// Rises 300 scaled units over the dash duration with an ease-out curve, and the
			// DashRiseListener handles what follows.
			registerEntityModifier(new MoveYModifier(duration, getY(), getY()
                    - 300f / ScaleHolder.getScale(), new DashRiseListener(
                    this), EaseQuadOut.getInstance()));
		}
	}

	/**
	 * Maps screen height to energy while charging. Screen y 100 gives (200 - 100) / 2 = 50, y 20
	 * gives (50 - 20) / 4 + 75 = 82.5, and y above 200 gives 0, all divided by scale. At y 0 or
	 * below, energy keeps its old value.
	 */
	public void updateEnergyFromHeight() {
		float screenY = mY * ScaleHolder.getScale();
		if (charging) {
			if (screenY > 50f) {
				if (screenY <= 200f) {
					energy = (200f - screenY) / 2f / ScaleHolder.getScale();
				} else {
					energy = 0f;
				}
			} else if (screenY > 0f) {
				energy = ((50f - screenY) / 4f + 75f) / ScaleHolder.getScale();
			}
			screenView.setViewOffset(energy);
		}
	}

	/**
	 * Same shape as updateEnergyFromHeight with a higher range. Once screen y passes 350 the
	 * rising phase ends for good and energy becomes zero. For example, y 150 gives (350 - 150) / 2
	 * = 100 before scaling.
	 */
	public void updateSkill4Energy() {
		float screenY = mY * ScaleHolder.getScale();
		if (skill4Rising) {
			if (screenY > 50f) {
				if (screenY <= 350f) {
					energy = (350f - screenY) / 2f / ScaleHolder.getScale();
				} else {
					skill4Rising = false;
					energy = 0f;
				}
			} else if (screenY > 0f) {
				energy = ((50f - screenY) / 4f + 150f) / ScaleHolder.getScale();
			}
			screenView.setViewOffset(energy);
		}
	}

    /**
     * -1 stops the 10 second restart count until resumeRunSound or resetToRun sets the timer back
     * to zero.
     */
    public void pauseRunSound() {
        runSoundTimer = -1f;
    }

    /**
     * Outside STATE_RUN the timer stays negative. The update loop later sets it to -2 until
     * resetToRun runs.
     */
    public void resumeRunSound() {
        if (state == STATE_RUN) {
            runSoundTimer = 0f;
        }
    }
}
