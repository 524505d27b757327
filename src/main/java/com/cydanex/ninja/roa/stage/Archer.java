/*
 * Drives one pooled enemy sprite per spawn: initFromSpawn loads stats from an EnemySpec, and each
 * frame onManagedUpdate frees it once it is off-screen to the left, or starts an attack when the
 * hero is close enough to its left. Attacks set action directly and hand control to
 * ArcherAttackListener, or, for powered ranged variants, to ArcherComboListener. Those listeners
 * fire shootArrow or throwKunai or strike in melee, then restore the saved action. takeHit lowers
 * health, spawns a hit effect from EffectPool and on a kill switches to STATE_DYING, after which
 * no attack starts and no hit lands. The attacking, hitDone, action, powered and damage fields are
 * shared with those listeners.
 */
package com.cydanex.ninja.roa.stage;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.item.Projectile;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.powerup.EnemySpec;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.TutorialScene;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class Archer extends FrameAnimatedSprite {
	
	/**
	 * Values for action. action is -1 after construction and after recycle, so the first setAction
	 * call is never skipped as a repeat.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_DYING = 1;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_RECOVER = 3;
	
	private EnemySpec spawnData;
	private int health;
	/**
	 * Knock-back height of the latest hit in scene units. takeHit sets it, and the STATE_DYING
	 * branch of setAction reads it to pick the death animation.
	 */
	private float throwDistance;
	private boolean attacking;
	/**
	 * Shared with the attack listeners: once the current attack's projectile or melee strike has
	 * fired this is true, so later frame events of the same animation fire nothing.
	 */
	boolean hitDone;
	private boolean critical;
	private int detectRange;
	boolean powered;
	/**
	 * The listeners treat 2 as kunai thrower, 4 as archer, and 0, 1, 3 and 5 as melee.
	 */
	int variant;
	/**
	 * Collision outline for arrow projectiles: four x,y corner pairs in design units divided by
	 * the scale, a 25 by 15 box.
	 */
	private float[] arrowVertices = {0,
									 0,
									 25 / ScaleHolder.getScale(),
									 0,
									 25 / ScaleHolder.getScale(),
									 15 / ScaleHolder.getScale(),
									 0,
									 15 / ScaleHolder.getScale()};
	/**
	 * Collision outline for kunai projectiles, four x,y pairs scaled the same way as
	 * arrowVertices.
	 */
	private float[] kunaiVertices = {12 / ScaleHolder.getScale(),
			 7 / ScaleHolder.getScale(),
			 50 / ScaleHolder.getScale(),
			 7 / ScaleHolder.getScale(),
			 50 / ScaleHolder.getScale(),
			 18 / ScaleHolder.getScale(),
			 12 / ScaleHolder.getScale(),
			 8 / ScaleHolder.getScale()};
	/**
	 * Vertical window for the melee hit test in ArcherAttackListener: 80 design units, against the
	 * 160 of verticalReach.
	 */
	float verticalTolerance;
	int action;
	
	@Override
	public void setVariant(int variant) {
		this.variant = variant;
	}
	
	@Override
	public int getVariant() {
		return variant;
	}
	
	public void setCritical(boolean critical) {
		this.critical = critical;
	}
	
	/**
	 * Static, so shared by every Archer. Each constructor overwrites the entries with the same
	 * values divided by the scale, e.g. scale 2 turns 385 into 192.5.
	 */
	public static float ZONE_SIZES[] = {385, 230, 180, 180, 180, 250};
	/**
	 * Vertical distance within which a melee variant starts an attack, set in the constructor to
	 * 160 design units.
	 */
	private float verticalReach;
	int attackRange;
	/**
	 * Read by the listeners, shootArrow and throwKunai; tutorial step 10 can overwrite it.
	 */
	int damage;
	/**
	 * Damage comes from getDamage, health from getHealth and the two ranges from getDetectRange
	 * and getAttackRange. attacking is only cleared here, so each spawn starts at most one attack.
	 * Clearing modifiers also drops a powered tint left over from an earlier use.
	 */
	public void initFromSpawn(EnemySpec d) {
		this.spawnData = d;
		this.damage = d.getDamage();
		this.health = d.getHealth();
		this.attacking = false;
		this.hitDone = false;
		this.critical = false;
		clearEntityModifiers();
		this.detectRange = spawnData.getDetectRange();
		this.attackRange = spawnData.getAttackRange();
		this.powered = false;
	}
	
	public Archer(EffectAtlas tiles) {
		super(tiles);
		ZONE_SIZES[0] = 385 / ScaleHolder.getScale();
		ZONE_SIZES[1] = 230 / ScaleHolder.getScale();
		ZONE_SIZES[2] = 180 / ScaleHolder.getScale();
		ZONE_SIZES[3] = 180 / ScaleHolder.getScale();
		ZONE_SIZES[4] = 180 / ScaleHolder.getScale();
		ZONE_SIZES[5] = 250 / ScaleHolder.getScale();
		this.verticalReach = 160 / ScaleHolder.getScale();
		this.verticalTolerance = 80 / ScaleHolder.getScale();
		this.action = -1;
	}
	
	
	
	// =========================================================
	// Update
	// =========================================================
	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		// Once the sprite is more than half a camera width left of zero it goes back to the pool.
		// An archer that leaves while not dying counts as a miss.
		if(mX + RGame.CAMERA_WIDTH * 0.5f < 0){
			if(action != Archer.STATE_DYING){
				StatisticsManager.getInstance().onEnemyMissed();
			}
			EnemyPool.getInstance().free(this);
		}
		
		// Checked every frame until an attack starts or the archer dies.
		if (!attacking && action != Archer.STATE_DYING){
			// dx is positive only while the archer is right of the hero, so an archer that has
			// scrolled past the hero never attacks.
			float dx = this.getAnchorX() - EnemyPool.getInstance().getHero().getAnchorX();
			if(variant == 2 || variant == 4){
				// Ranged variants ignore height, and their trigger distance grows with the speed
				// ratio, e.g. attackRange 300 at ratio 1.5 fires once dx drops below 450.
				if(dx < attackRange  * GameData.getInstance().getSpeedRatio() && dx > 0){
					if(powered){
						startComboAttack();
					}else{
						startMeleeAttack();
					}
				}
			}else{
				float dy = Math.abs(this.getAnchorY() - EnemyPool.getInstance().getHero().getAnchorY());
				 // Only the detect part scales with speed, e.g. detectRange 200, attackRange 150
				 // and ratio 1.5 give 300 + (-50) = 250. At ratio 1 this is just attackRange.
				 float maxDx = (detectRange * GameData.getInstance().getSpeedRatio()) + (attackRange - detectRange);
				if (dy < verticalReach && dx < maxDx && dx > 0) {
					this.startMeleeAttack();
				}
				
				TutorialScene tutorialScene = TutorialScene.getInstance();
				// Uses the same horizontal window but not the vertical reach. A step is shown only
				// while its sprite is hidden, so it is not re-shown every frame.
				if (dx < maxDx && dx > 0 && tutorialScene.isEnabled()) {
					if (tutorialScene.getStep() == 5 && tutorialScene.getSprite().isVisible() == false) {
						tutorialScene.showStep(5);
					} else if (tutorialScene.getStep() == 10 && tutorialScene.getSprite().isVisible() == false) {
						damage = -10;
						tutorialScene.showStep(10);
					}
				}
			}
			
			
		}
	}
	
	/**
	 * Each call with true adds range again, so repeated calls stack. The added range is divided by
	 * the scale, then cast to int.
	 */
	public void setPowered(boolean powered){
		this.powered = powered;
		if (this.powered) {
			attackRange += (int) (120 / ScaleHolder.getScale());
			if (variant == 2 || variant == 4) {
				attackRange += (int) (240 / ScaleHolder.getScale());
			}
			// Clearing first keeps a single tint loop running, even after repeated calls.
			this.clearEntityModifiers();
			// Each half fades green and blue between 1 and 0.3 over 0.3 s, so the sprite pulses
			// red every 0.6 s until modifiers are cleared.
			this.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ColorModifier(0.3f, 1, 1, 1, 0.3f, 1, 0.3f),
					new ColorModifier(0.3f, 1, 1, 0.3f, 1, 0.3f, 1))));
		}
	}
	
	public boolean isPowered(){
		return powered;
	}
	
	// =========================================================
	// Action Control
	// =========================================================
	
	public void setAction(int newAction) {
		// Repeating the current action does nothing, so listeners can call this without restarting
		// the idle loop.
		if (this.action != newAction) {
			this.action = newAction;
			switch(newAction){
				case STATE_IDLE:
					resetAnimationSpeed();
					loopAnimation("idle");
					break;

				case STATE_DYING:
					// die2 needs the animation to exist. A critical hit always picks it. Variant 5
					// picks it after a short knock-back roll, and the rest pick it at random.
					// throwDistance is already scene-scaled at this point, so it is compared in
					// design units.
					String dieAnim = "die1";
					if (hasAnimation("die2")) {
						if (critical) {
							dieAnim = "die2";
						} else if (variant == 5) {
							if (throwDistance * ScaleHolder.getScale() < 70) {
								dieAnim = "die2";
							}
						}else if (MathUtils.randomBoolean()) {
							dieAnim = "die2";
						}
					}
					resetAnimationSpeed();
					// ArcherResetListener only resets the speed at the end. The sprite returns to
					// the pool when it scrolls off-screen, and no miss is counted because action
					// is STATE_DYING.
					playAnimation(dieAnim, 0, new ArcherResetListener(this));
					break;

				// Reached only through setAction; the start methods set action directly and play
				// the attack animation themselves.
				case STATE_ATTACK:
					resetAnimationSpeed();
					break;

				case STATE_RECOVER:
					resetAnimationSpeed();
					loopAnimation("idle");
					break;
			}
		}
	}
	

	// =========================================================
	// Damage & Hit
	// =========================================================
	public void takeHit(int damage, int hitMode) {
		// Dead or dying archers ignore hits, so a kill is reported once.
		if (action == Archer.STATE_DYING || health < 0 ) {
			return;
		}
		health -= damage;
		
		FrameAnimatedSprite hitEffect = EffectPool.getInstance().obtain(0);
		// MathUtils.random(int, int) includes both ends, giving 75 to 90 design units. Variant 5
		// rerolls to 80–95 or 45–60 with equal odds, and only the 45–60 roll is below the 70 that
		// picks die2.
		throwDistance = MathUtils.random(75, 90);
		if (variant == 5) {
			if (MathUtils.randomBoolean()) {
				throwDistance = MathUtils.random(80, 95);
			} else {
				throwDistance = MathUtils.random(45, 60);
			}
		}
	
		throwDistance /= ScaleHolder.getScale();
 		// The effect starts at the archer's anchor, offset by -throwDistance in y, and then drifts
 		// left at the scroll speed.
 		hitEffect.setPosition(this.getAnchorX(), this.getAnchorY() - throwDistance);
 		String effectAnim = "active3";
 		// hitMode 2 plays active1, 3 plays active2, and any other value plays active3.
 		if (hitMode == 2) {
 			effectAnim = "active1";
 		} else if (hitMode == 3) {
 			effectAnim = "active2";
 		}
		// ArcherReleaseListener returns the effect to EffectPool when its animation ends.
		hitEffect.playAnimation(effectAnim, 0, new ArcherReleaseListener(this));
		hitEffect.setVelocityX(-GameData.getInstance().getSpeed());

		
		
		
		// The hit effect spawns before this check, so the killing hit shows it too, and the kill
		// is reported before the state switch. E.g. health 3 and damage 5 leave -2, so the archer
		// dies.
		if (health <= 0) {
			GameData.getInstance().onEnemyKilled(this);
			this.setAction(Archer.STATE_DYING);
			// Drawn uniformly from 11 entries, so 21 plays 6 times in 11, 22 three times, and 6
			// and 7 once each.
			int[] deathSounds = {6, 7, 22, 22, 22, 21, 21, 21, 21, 21, 21};
			int soundIndex = MathUtils.random(0, deathSounds.length - 1);
			SoundPlayer.playSound(deathSounds[soundIndex]);
		}
	}

	public boolean isAlive() {
		// Attacking and recovering archers count as alive; only STATE_DYING does not.
		return this.action != Archer.STATE_DYING;
	}

	@Override
	public void recycle() {
		super.recycle();
		// Back to -1 so the next setAction is applied, whatever its value.
		this.action = -1;
	}
	
	
	// =========================================================
	// Melee Combat
	// =========================================================
	public void startMeleeAttack() {
		attacking = true;
		// Handed to the listener, which restores IDLE or RECOVER when the animation ends; any
		// other value leaves STATE_ATTACK.
		int savedAction = this.action;
		this.action = STATE_ATTACK;
		resetAnimationSpeed();
		this.playAnimation("attack", 0, new ArcherAttackListener(this, savedAction));
	}

	private void startComboAttack() {
		attacking = true;
		int savedAction = this.action;
		this.action = STATE_ATTACK;

		// Variant 4 plays both combo cycles at 1.5 times the current animation speed.
		// ArcherComboEndListener resets the speed after the second cycle.
		if (variant == 4) {
			this.setAnimationSpeed(this.getAnimationSpeed() * 1.5f);
		} else {
			resetAnimationSpeed();
		}
		
		// When this animation ends, ArcherComboListener plays a second attack animation, so a
		// combo can fire two projectiles.
		this.playAnimation("attack", 0, new ArcherComboListener(this, savedAction));
	}

	// =========================================================
	// Getter / Setter
	// =========================================================

	public int getDamage() {
		return damage;
	}

	public int getAttackRange() {
		return attackRange;
	}

	public int getDetectRange() {
		return detectRange;
	}
	
	final void shootArrow() {
		Hero hero = EnemyPool.getInstance().getHero();
		ArrowEffects effects = ArrowEffects.getInstance();
		Projectile arrow = effects.obtain();
		// Powered shots deal 2.5 times the damage rounded up, e.g. damage 3 gives ceil(7.5) = 8.
		if(powered){
			arrow.setDamage((int) Math.ceil(damage * 2.5f));
		}else{
			arrow.setDamage(damage);
		}
		
		arrow.setTextureRegion(TextureLoader.getRegion("e6_arrow.png"));
		arrow.setRotationCenter(arrow.getWidth() * 0.5f, arrow.getHeight() * 0.5f);
		arrow.setCollisionVertices(arrowVertices);
		
		
		float ax = getX();
		float ay = getY() - this.getFrameHeight() / 2;
		float hy = hero.getY() - hero.getFrameHeight() * 0.5f;
		float verticalGap = Math.abs(ay - hy);
		// Aim leads the hero by scroll speed times the vertical gap over the camera height. E.g. a
		// gap of 240 on a 480-high camera at speed 400 aims at hero.getX() + 200.
		float timeFactor = verticalGap / MainActivity.CAMERA_HEIGHT;
		float hx = hero.getX();
		float aimX = hx + GameData.getInstance().getSpeed() * timeFactor;
		float dx = aimX-ax;
		float dy = hy-ay;
		float r = MathUtils.atan2(dy, dx);
		// Rotation and angle are set to the reverse of the launcher-to-aim direction, e.g. an aim
		// straight left (atan2 of 180 degrees) gives 360.
		float angle = 180 + org.andengine.util.math.MathUtils.radToDeg(r);
		arrow.setPosition(ax, ay);
		arrow.setRotation(angle);
		arrow.setAngle(angle);
		// Negating cos and sin undoes the +180°, so the velocity heads along (dx, dy) at projectile speed,
		// minus the scroll speed.
		float cx = -Projectile.speed * MathUtils.cosDeg(angle) - GameData.getInstance().getSpeed();
		float cy = -Projectile.speed * MathUtils.sinDeg(angle);
		arrow.setVelocity(cx, cy);
	}
	
	/**
	 * Uses the same damage and aim rules as shootArrow, but with the kunai texture and
	 * kunaiVertices as the collision outline.
	 */
	final void throwKunai() {
		Hero hero = EnemyPool.getInstance().getHero();
		ArrowEffects effects = ArrowEffects.getInstance();
		Projectile arrow = effects.obtain();
		if(powered){
			arrow.setDamage((int) Math.ceil(damage * 2.5f));
		}else{
			arrow.setDamage(damage);
		}
		
		arrow.setTextureRegion(TextureLoader.getRegion("kunai.png"));
		arrow.setRotationCenter(arrow.getWidth() * 0.5f, arrow.getHeight() * 0.5f);
		arrow.setCollisionVertices(kunaiVertices);
		
		
		float ax = getX();
		float ay = getY() - this.getFrameHeight() / 2;
		float hy = hero.getY() - hero.getFrameHeight() * 0.5f;
		float verticalGap = Math.abs(ay - hy);
		float timeFactor = verticalGap / MainActivity.CAMERA_HEIGHT;
		float hx = hero.getX();
		float aimX = hx + GameData.getInstance().getSpeed() * timeFactor;
		float dx = aimX-ax;
		float dy = hy-ay;
		float r = MathUtils.atan2(dy, dx);
		float angle = 180 + org.andengine.util.math.MathUtils.radToDeg(r);
		arrow.setPosition(ax, ay);
		arrow.setRotation(angle);
		arrow.setAngle(angle);
		float cx = -Projectile.speed * MathUtils.cosDeg(angle) - GameData.getInstance().getSpeed();
		float cy = -Projectile.speed * MathUtils.sinDeg(angle);
		arrow.setVelocity(cx, cy);
	}
	
}
