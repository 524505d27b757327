/*
 * Returns a hit effect sprite to EffectPool when its animation ends; the owning Archer is only
 * stored.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

class ArcherReleaseListener implements AnimationListener {
	final Archer owner;
	
	ArcherReleaseListener(Archer owner){
		this.owner  = owner;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		// Releases the sprite given by the callback, which is the effect itself and not the
		// archer.
		EffectPool.getInstance().release(pAnimatedSprite);
	}
}
