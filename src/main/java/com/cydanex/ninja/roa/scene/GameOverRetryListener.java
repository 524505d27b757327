/*
 * Retry-button handler on the game-over scene. A click resets the round on the GameScene and then
 * starts a new run.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class GameOverRetryListener implements ScaleButton.ClickListener {
	final GameOverScene owner;
	/**
	 * The GameScene that owns the round; both calls in onClick go to it.
	 */
	private final GameScene controller;
	GameOverRetryListener(GameOverScene gameOverScene,
			GameScene controller) {
		this.owner = gameOverScene;
		this.controller = controller;
	}

	@Override
	public void onClick(ScaleButton btn) {
		// The round is reset first so beginRun starts from cleared state; this mirrors back().
		controller.resetRound();
		controller.beginRun();
	}
}
