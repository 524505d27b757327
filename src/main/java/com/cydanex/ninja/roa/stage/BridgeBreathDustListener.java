package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Returns the breath effect sprite to EffectPool once its animation has finished playing.
 */
class BridgeBreathDustListener implements AnimationListener {
	final BridgeBreathListener parentListener;

	BridgeBreathDustListener(BridgeBreathListener parentListener){
		this.parentListener = parentListener;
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
