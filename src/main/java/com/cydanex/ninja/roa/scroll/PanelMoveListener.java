/*
 * Clears the panel's moveModifier when the release snap started in onTouch finishes, so a later
 * stopMoveModifier has no stale modifier to unregister.
 */
package com.cydanex.ninja.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PanelMoveListener implements IEntityModifier.IEntityModifierListener {
	final ScrollPanel panel;

	PanelMoveListener(ScrollPanel _panel) {
		panel = _panel;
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
		panel.moveModifier = null;
	}
};
