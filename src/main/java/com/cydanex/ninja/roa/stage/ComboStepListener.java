/*
 * Drives one step of a combo attack on a given archer. On frame 2 it plays a sound chosen by
 * comboCount. When the animation ends it lands the hit, then either locks the next on-screen
 * target or, if none is left, ends the combo and puts the hero back to running at the spawn point.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.MainActivity;

import org.andengine.entity.modifier.AlphaModifier;

import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.sprite.Effect;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.SoundPlayer;

class ComboStepListener implements AnimationListener {
	final Hero player;
	private final Archer archer;
	private final int hitMode;

	ComboStepListener(Hero player, Archer archer, int hitMode){
		this.player  = player;
		this.archer = archer;
		this.hitMode = hitMode;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		// Hits this archer with the player's attackPower, then counts as a combo hit.
		archer.takeHit(player.attackPower, hitMode);
		StatisticsManager.getInstance().onComboHit(2);
		// count is read after the hit, so the loop sees the live list as the hit left it.
		int count = EnemyPool.getInstance().getLiveEnemies().size;

		Archer candidate = null;
		// The first alive enemy with x between 200 and
		// CAMERA_WIDTH + 50 becomes the locked target, and the return skips the reset below.
		for (int i = 0; i < count; i++) {
			candidate = EnemyPool.getInstance().getLiveEnemies().get(i);
			// Both bounds are exclusive. If CAMERA_WIDTH were 800, an alive enemy at x 500 would
			// be locked, while one at 850 or at exactly 200 would not.
			if (candidate.isAlive() && candidate.getX() < MainActivity.CAMERA_WIDTH + 50 && candidate.getX() > 200) {
				player.lockedTarget = candidate;
				return;
			}
		}
		// With no target left, a fading trail is left behind and the hero is put back at the spawn
		// point on the ground, under the player's control again.
		Effect trail = ShadowPool.getInstance().obtain(player.currentFrame,
				player.currentAnimation, player.effectType);
		trail.setPosition(player.mX, player.mY);
		trail.setAlpha(0.9f);
		trail.registerEntityModifier(new AlphaModifier(1, 0.9f, 0,
				new AlphaRecycleListener(this, trail)));
		trail.setVelocityX(-GameData.getInstance().getSpeed());
		player.attacking = false;
		player.airborne = true;
		player.grounded = false;
		player.comboCount = 0;
		player.verticalSpeed = 0;
		player.trailing = false;
		if (!player.skill1Active) {
			player.trailing = false;
		}
		player.trailInterval = 0.125f;
		player.listener.switchSlowingDown(false);
		// spawnX and groundY are static on Hero, so every finished combo resets to the same point.
		player.setPosition(Hero.spawnX, Hero.groundY);
		player.verticalSpeed = 0;
		player.fallPhase = -1;
		player.lockedTarget = null;
		player.resetToRun();
	}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {
		if (frameIndex == 2) {
			// Combo counts up to 3 play sound 3, and higher counts play 33.
			if (player.comboCount < 3) {
				SoundPlayer.playSound(3);
			}else if (player.comboCount == 3) {
				SoundPlayer.playSound(3);
			}else {
				SoundPlayer.playSound(33);
			}
		}
	}
}
