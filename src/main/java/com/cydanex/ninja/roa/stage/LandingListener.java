package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.AnimatedSprite2;
import com.cydanex.ninja.roa.sprite.AnimatedSprite2.AnimationListener;

/**
 * Puts the player back into the run state when the animation ends.
 */
class LandingListener implements AnimationListener {
	final Hero player;

	LandingListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(AnimatedSprite2 pAnimatedSprite) {}

	@Override
	public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
		player.resetToRun();
	}

	@Override
	public void onFrameEvent(AnimatedSprite2 sp, int frameIndex) {}
}
