/*
 * Hides the HitEffect it was built with once the modifier it listens to finishes, which ends the
 * fade-out that HitEffect.show starts for a count of zero or less.
 */
package com.cydanex.ninja.roa.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {

	final HitEffect effect;

	HideOnFinishListener(HitEffect _effect) {
		effect = _effect;
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> pModifier,
			IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> pModifier,
			IEntity pItem) {
		effect.setVisible(false);
	}
};
