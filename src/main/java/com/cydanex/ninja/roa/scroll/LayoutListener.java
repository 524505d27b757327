/*
 * Re-runs the panel's grid layout as soon as the rotation modifier from animateRotate starts;
 * nothing happens when it finishes.
 */
package com.cydanex.ninja.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class LayoutListener implements IEntityModifier.IEntityModifierListener {

	final ScrollPanel panel;

	LayoutListener(ScrollPanel _panel) {
		panel = _panel;
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> pModifier,
			IEntity pItem) {
		panel.layoutGrid();
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

};
