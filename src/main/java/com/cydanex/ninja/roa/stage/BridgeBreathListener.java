package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;
import com.cydanex.ninja.roa.util.SoundPlayer;

class BridgeBreathListener implements AnimationListener {
	final Hero player;

	BridgeBreathListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(AnimatedSprite2 pAnimatedSprite) {}

	@Override
	public void onFrameEvent(AnimatedSprite2 sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
		// After the one-shot animation, breath loops. A stationary effect appears at the anchor
		// shifted by spawnOffset, and BridgeBreathDustListener frees it.
		player.loopAnimation("breath");
		AnimatedSprite2 effect = EffectPool.getInstance().obtain3(1);
		effect.setPosition(player.getAnchorX() + player.spawnOffset, player.getAnchorY());
		SoundPlayer.playSound(2);
		effect.setVelocityX(0);
		effect.playAnimation("active", 0, new BridgeBreathDustListener(this));
	}
}
