package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RetryButtonListener2 implements ScaleButton.ClickListener {
	final GameOverScene owner;
	private final GameScene controller;
	RetryButtonListener2(GameOverScene gameOverScene,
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
