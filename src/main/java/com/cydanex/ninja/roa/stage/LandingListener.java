/*
 * Only the end event acts; start and frame events are empty. The Hero kept in player is the one
 * whose run state resetToRun restores.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

/**
 * Puts the player back into the run state when the animation ends.
 */
class LandingListener implements AnimationListener {
	final Hero player;

	LandingListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		player.resetToRun();
	}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {}
}
