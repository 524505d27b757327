/*
 * Ends a cutscene by asking the cutscene's game to change to GameScene.STATE_PLAYING when the
 * watched modifier finishes. Both callbacks forward to handleStart and handleFinish, and only the
 * finish does anything.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Entity-modifier listener that moves the game to state 0 once the watched modifier
 * finishes. Starting the modifier does nothing.
 */
class CutsceneEndListener implements
IEntityModifier.IEntityModifierListener {
	/**
	 * Only the game field of this scene is used, to reach changeState.
	 */
	final CutsceneScene scene;
	CutsceneEndListener(
			CutsceneScene cutsceneScene) {
		this.scene = cutsceneScene;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		handleFinish(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		handleStart(pModifier, pItem);
	}

	public void handleFinish(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.game.changeState(GameScene.STATE_PLAYING);
	}

	/**
	 * Left empty, so the state change happens only at the end of the modifier.
	 */
	public void handleStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}
}
