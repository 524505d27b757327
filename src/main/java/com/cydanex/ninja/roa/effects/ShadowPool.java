/*
 * Singleton pool of shadow effects. obtain configures a pooled effect, shows it at 0.8 alpha and
 * depth 900, and records it as live. release hides the effect, moves it off screen and returns it
 * to the pool. init must run before getInstance returns anything but null.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.sprite.Effect;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.util.Logger;

import org.andengine.entity.IEntity;

public class ShadowPool {
	private static ShadowPool instance;
	
	/**
	 * Unordered array starting with room for 1000 entries; removals may reorder it.
	 */
	private Array<Effect> liveShadows = new Array<Effect>(false, 1000);
	private Pool<Effect> pool;

	private ShadowPool(IEntity entity, EffectAtlas atlas) {
		pool = new ShadowSpritePool(this, atlas,entity);
	}

	public static ShadowPool getInstance() {
		return instance;
	}

	public static ShadowPool init(IEntity entity, EffectAtlas atlas) {
		instance = new ShadowPool(entity, atlas);
		return instance;
	}

	public Effect obtain(int frame, String animation,
	        int effectType) {
		final Effect e = pool.obtain();
		e.configure(frame, animation);
		e.setVisible(true);
		// Clears modifiers left from the effect's last use.
		e.clearEntityModifiers();
		e.setAlpha(.8f);
		e.setDepth(900, true);
		liveShadows.add(e);
		Logger.log("PoolShadow::obtain() - mOnLiveShadow.size = ", liveShadows.size);
		return e;
	}

	public void release(final Effect e) {

		e.setPosition(-1000, -1000);
		e.setVisible(false);
		e.setOffset(0, 0);
		liveShadows.removeValue(e, true);
		pool.free(e);
	}

	public void releaseAll() {
		int size = liveShadows.size;
		// Goes backward because release removes each shadow from liveShadows.
		for (int i = size - 1; i >= 0; i--)
			release(liveShadows.get(i));
	}

}
