/*
 * Holds the Hero it was built for in player. The end callback works only on the sprite the
 * animation reports, and start and frame events are empty, so nothing here changes the hero.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

/**
 * Returns the sprite that played the animation to EffectPool when that animation ends.
 */
class GroundLandingDustListener implements AnimationListener {
	final Hero player;

	GroundLandingDustListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}
	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		EffectPool.getInstance().release(pAnimatedSprite);
	}
	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}
}
