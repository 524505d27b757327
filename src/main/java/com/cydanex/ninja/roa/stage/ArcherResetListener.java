package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Used for the death animation. When it ends, only the normal animation speed is restored.
 */
class ArcherResetListener implements AnimationListener {
	final Archer owner;
	
	ArcherResetListener(Archer owner){
		this.owner  = owner;
	}

	@Override
	public void onAnimationStart(AnimatedSprite2 pAnimatedSprite) {}

	@Override
	public void onFrameEvent(AnimatedSprite2 sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
		owner.resetAnimationSpeed();
	}
}
