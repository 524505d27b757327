/*
 * Shop-button handler on the game-over scene. A click tags the shop menu with
 * GameScene.STATE_GAME_OVER as its source, then opens the shop menu on the utilities tab.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class GameOverShopListener implements ScaleButton.ClickListener {
	final GameOverScene owner;
	/**
	 * The GameScene that owns the shop menu and the showShopMenu call.
	 */
	private final GameScene controller;
	GameOverShopListener(GameOverScene pGameOverScene,
			GameScene controller) {
		this.owner = pGameOverScene;
		this.controller = controller;
	}

	@Override
	public void onClick(ScaleButton btn) {
		// The index is set on the revive scene before the stage menu opens, so it is already in
		// place when that menu appears.
		controller.getShopMenuScene().setSource(GameScene.STATE_GAME_OVER); controller.showShopMenu(0, ShopMenuScene.TAB_UTILITIES);
	}
}
