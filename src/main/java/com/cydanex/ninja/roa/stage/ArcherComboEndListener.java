/*
 * Handles the second attack animation of a powered combo. Variants 4 and 2 fire one more arrow or
 * kunai once a frame past 4 arrives, using the hitDone flag that ArcherComboListener cleared
 * before starting this animation. When it ends, animation speed returns to normal and
 * previousAction restores IDLE or RECOVER; any other saved action leaves the archer in
 * STATE_ATTACK.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;

class ArcherComboEndListener implements AnimationListener {
	final ArcherComboListener combo;
	private final int previousAction;

	ArcherComboEndListener(ArcherComboListener combo, int previousAction){
		this.combo  = combo;
		this.previousAction = previousAction;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {
	}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {
		if (combo.owner.variant == 4 || combo.owner.variant == 2) {
			if (!combo.owner.hitDone && frameIndex > 4) {
				combo.owner.hitDone = true;
				if(combo.owner.variant == 4){
					combo.owner.shootArrow();
				}else{
					combo.owner.throwKunai();
				}
			}
		}
	}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		combo.owner.resetAnimationSpeed();
		if (previousAction == Archer.STATE_RECOVER) {
			combo.owner.setAction(Archer.STATE_RECOVER);
		} else if (previousAction == Archer.STATE_IDLE) {
			combo.owner.setAction(Archer.STATE_IDLE);
		}
	}
}
