/*
 * Reveals one fixed sprite when a cutscene modifier finishes. Both framework callbacks forward to
 * handleStart and handleFinish, and only the finish acts.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * Entity-modifier listener that reveals the given sprite only when the watched modifier finishes.
 * It never touches the sprite at start.
 */
class ShowLastSpriteListener implements
IEntityModifier.IEntityModifierListener {
	final CutsceneScene scene;
	/**
	 * The sprite to reveal, fixed at construction. It is not the entity the modifier runs on,
	 * which is ignored.
	 */
	private final Sprite sprite;
	ShowLastSpriteListener(
			CutsceneScene pCutsceneScene, Sprite s) {
		this.scene = pCutsceneScene;
		sprite = s;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		handleFinish(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		handleStart(pModifier, pItem);
	}

	/**
	 * Left empty, so the sprite's visibility is unchanged while the modifier runs.
	 */
	public void handleStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	/**
	 * Calling this more than once is harmless, since it only sets visibility to true.
	 */
	public void handleFinish(IModifier<IEntity> pModifier, IEntity pItem) {
		// The sprite is shown whatever entity the modifier ran on.
		sprite.setVisible(true);
	}
}
