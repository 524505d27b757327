/*
 * Holds the Hero given at construction in player. The end callback touches only the sprite passed
 * to it, so the hero's state is left as it is.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

/**
 * Returns the finished sprite to EffectPool at the end of its animation. Other events do nothing.
 */
class JumpDustListener implements AnimationListener {
	final Hero player;

	JumpDustListener(Hero player){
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
