/*
 * Returns a pooled Effect to ShadowPool when the entity modifier it listens to finishes, and does
 * nothing when it starts. The stored ComboStepListener is not read here, and the Effect released
 * is the one given at construction, not the entity the callback reports.
 */
package com.cydanex.ninja.roa.stage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.sprite.Effect;

class AlphaRecycleListener implements IEntityModifier.IEntityModifierListener {
	final ComboStepListener owner;
	private final Effect effect;

	AlphaRecycleListener(ComboStepListener owner, Effect effect){
		this.owner  = owner;
		this.effect = effect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		ShadowPool.getInstance().release(effect);
	}
}
