/*
 * Follows one of the hero's one-shot animations. When it ends, the hero switches to looping
 * "breath", and a pooled effect starts beside it with sound cue 2. The player reference is the
 * only state kept.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.util.SoundPlayer;

class BridgeBreathListener implements AnimationListener {
	final Hero player;

	BridgeBreathListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		// After the one-shot animation, breath loops. A stationary effect appears at the anchor
		// shifted by spawnOffset, and BridgeBreathDustListener frees it.
		player.loopAnimation("breath");
		FrameAnimatedSprite effect = EffectPool.getInstance().obtain(1);
		// spawnOffset shifts only x; the effect's y is the anchor's own y.
		effect.setPosition(player.getAnchorX() + player.spawnOffset, player.getAnchorY());
		SoundPlayer.playSound(2);
		effect.setVelocityX(0);
		effect.playAnimation("active", 0, new BridgeBreathDustListener(this));
	}
}
