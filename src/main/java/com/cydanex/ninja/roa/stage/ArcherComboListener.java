/*
 * Runs the first attack animation of a powered combo, firing an arrow for variant 4 or a kunai for
 * variant 2 once a frame past 4 arrives. It then chains the second animation through
 * ArcherComboEndListener.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

class ArcherComboListener implements AnimationListener {
	final Archer owner;
	private final int previousAction;

	ArcherComboListener(Archer owner, int previousAction){
		this.owner  = owner;
		this.previousAction = previousAction;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {
	}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {
		if (owner.variant == 4 || owner.variant == 2) {
			if (!owner.hitDone && frameIndex > 4) {
				owner.hitDone = true;
				if(owner.variant == 4){
					owner.shootArrow();
				}else{
					owner.throwKunai();
				}
			}
		}
	}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		// Clearing hitDone lets the second animation fire its own projectile; the saved action is
		// passed on so it is restored after that animation.
		owner.hitDone = false;
		owner.playAnimation("attack", 0, new ArcherComboEndListener(this, previousAction));
	}
}
