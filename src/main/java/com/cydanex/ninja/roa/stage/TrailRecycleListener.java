/*
 * Releases its Effect back to ShadowPool once the watched entity modifier finishes, and ignores
 * the start event. The stored Hero is not read here, and the Effect freed is the one passed to the
 * constructor.
 */
package com.cydanex.ninja.roa.stage;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.sprite.Effect;

class TrailRecycleListener implements IEntityModifier.IEntityModifierListener {
	final Hero player;
	private final Effect effect;

	TrailRecycleListener(Hero player, Effect effect){
		this.player  = player;
		this.effect = effect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
		ShadowPool.getInstance().release(effect);
	}
}
