/*
 * Home-button handler on the game-over scene; a click calls GameOverScene.back() and nothing else.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class GameOverHomeListener implements ScaleButton.ClickListener {
	/**
	 * The game-over scene whose back() every click calls.
	 */
	final GameOverScene owner;
	GameOverHomeListener(GameOverScene gameOverScene) {
		this.owner = gameOverScene;
	}

	@Override
	public void onClick(ScaleButton btn) {
		// Goes through back() so the transition guard and the round reset apply to the home button
		// too.
		owner.back();
	}
}
