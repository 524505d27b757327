package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Returns the sprite that played the animation to EffectPool when that animation ends.
 */
class GroundLandingDustListener implements AnimationListener {
	final Hero player;

	GroundLandingDustListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(AnimatedSprite2 pAnimatedSprite) {}
	@Override
	public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
		EffectPool.getInstance().release(pAnimatedSprite);
	}
	@Override
	public void onFrameEvent(AnimatedSprite2 sp, int frameIndex) {}
}
