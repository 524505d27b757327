/*
 * Clears the panel's moveModifier when a fling animation from GestureHandler ends. After that,
 * stopMoveModifier unregisters only a modifier that is still running.
 */
package com.cydanex.ninja.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HandlerMoveListener implements IEntityModifier.IEntityModifierListener {
	final GestureHandler handler;

	HandlerMoveListener(GestureHandler _handler) {
		handler = _handler;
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
		handler.setup.panel.moveModifier = null;
	}
};
