package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite;
import com.cydanex.ninja.roa.sprite.FrameAnimatedSprite.AnimationListener;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.SoundPlayer;

/**
 * previousAction is the action that was current before the attack. Only IDLE and RECOVER are
 * restored, and any other value leaves action at STATE_ATTACK.
 */
class ArcherAttackListener implements AnimationListener {
	final Archer owner;
	private final int previousAction;

	ArcherAttackListener(Archer owner, int previousAction){
		this.owner  = owner;
		this.previousAction = previousAction;
	}

	@Override
	public void onAnimationStart(FrameAnimatedSprite pAnimatedSprite) {}

	@Override
	public void onAnimationEnd(FrameAnimatedSprite pAnimatedSprite) {
		if (previousAction == Archer.STATE_RECOVER) {
			owner.setAction(Archer.STATE_RECOVER);
		} else if (previousAction == Archer.STATE_IDLE) {
			owner.setAction(Archer.STATE_IDLE);
		} 
	}

	@Override
	public void onFrameEvent(FrameAnimatedSprite sp, int frameIndex) {
		// The attack sound plays at frame 4, but only while the hero is not shielded.
		if (frameIndex == 4
				&& !EnemyPool.getInstance().getHero().isShielded()) {
			if (owner.variant == 2 || owner.variant == 4) {
				SoundPlayer.playSound(10);
			} else if (owner.variant == 5) {
				SoundPlayer.playSound(5);
			} else {
				SoundPlayer.playSound(4);
			}
		}
		// Projectile variants fire on the first frame after 4. hitDone keeps it to one shot per
		// spawn.
		if (owner.variant == 4) {
			if (!owner.hitDone && frameIndex > 4) {
				owner.hitDone = true;
				owner.shootArrow();
			}
		}
		if (owner.variant == 2) {
			if (!owner.hitDone && frameIndex > 4) {
				owner.hitDone = true;
				owner.throwKunai();
			}
		}
		// Melee variants strike after frame 6. The hit test uses verticalTolerance, which is
		// narrower than the verticalReach that started the attack. Powered melee deals 5× damage,
		// and a miss counts as a dodge.
		if (owner.variant == 0 || owner.variant == 1 || owner.variant == 3 || owner.variant == 5) {
			if (!owner.hitDone && frameIndex > 6) {
				owner.hitDone = true;
				Hero hero = EnemyPool.getInstance().getHero();
				if (owner.action != Archer.STATE_DYING && hero.canAct()) {
					float dx = owner.getAnchorX() - EnemyPool.getInstance().getHero().getAnchorX();
					float dy = Math.abs(owner.getAnchorY() - EnemyPool.getInstance().getHero().getAnchorY());
					if (dy < owner.verticalTolerance && dx < owner.attackRange && dx > 0) {
						int damage = owner.damage;
						if (owner.powered) {
							damage = owner.damage * 5;
						}
						if (owner.getVariant() == 5) {
							hero.takeDamage(damage, 2);
						} else {
							hero.takeDamage(damage, 1);
						}

					} else {
						StatisticsManager.getInstance().onAttackDodged();
					}
				}
			}
		}
	}
}
