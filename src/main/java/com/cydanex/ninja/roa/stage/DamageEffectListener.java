package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Returns the finished effect sprite to EffectPool at the end of its animation. Other events do
 * nothing.
 */
class DamageEffectListener implements AnimationListener {
	final Hero player;

	DamageEffectListener(Hero player){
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
