package com.cydanex.ninja.roa.stage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.sprite.Effect;

/**
 * Releases the trail effect to ShadowPool when its fade modifier finishes. Start events are
 * ignored.
 */
class AlphaRecycleListener implements IEntityModifier.IEntityModifierListener {
	final RespawnListener owner;
	private final Effect effect;

	AlphaRecycleListener(RespawnListener owner, Effect effect){
		this.owner  = owner;
		this.effect = effect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}

	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		ShadowPool.getInstance().release(effect);
	}
}
