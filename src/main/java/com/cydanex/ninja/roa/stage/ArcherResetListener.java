/*
 * Resets the owning Archer's animation speed when its death animation ends.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

class ArcherResetListener implements AnimationListener {
	final Archer owner;
	
	ArcherResetListener(Archer owner){
		this.owner  = owner;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		// Only the speed changes; nothing here changes action or frees the archer.
		owner.resetAnimationSpeed();
	}
}
