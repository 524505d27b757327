package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Gives the hit effect from takeHit back to EffectPool once its animation finishes playing.
 */
class ArcherReleaseListener implements AnimationListener {
	final Archer owner;
	
	ArcherReleaseListener(Archer owner){
		this.owner  = owner;
	}

	@Override
	public void onAnimationStart(AnimatedSprite2 pAnimatedSprite) {}

	@Override
	public void onFrameEvent(AnimatedSprite2 sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
		EffectPool.getInstance().release(pAnimatedSprite);
	}
}
