/*
 * Created for each effect by BridgeBreathListener, which passes itself in. Start and frame events
 * are empty, and the end event releases whichever sprite the animation reports to it.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

/**
 * Returns the breath effect sprite to EffectPool once its animation has finished playing.
 */
class BridgeBreathDustListener implements AnimationListener {
	final BridgeBreathListener parentListener;

	BridgeBreathDustListener(BridgeBreathListener parentListener){
		this.parentListener = parentListener;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		EffectPool.getInstance().release(pAnimatedSprite);
	}
}
