/*
 * Footstep sound listener for the hero's run animation, driven by the sprite's start and frame
 * callbacks.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * Sound 13 plays at the start and again at frames 3 and 8, up to three times per play.
 */
class RunSoundListener implements AnimationListener {
	final Hero player;

	RunSoundListener(Hero player){
		this.player  = player;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {SoundPlayer.playSound(13);}
	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {
		if(frameIndex == 3){
			SoundPlayer.playSound(13);
		}else if(frameIndex==8){
			SoundPlayer.playSound(13);
		}
	}
	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {}
}
