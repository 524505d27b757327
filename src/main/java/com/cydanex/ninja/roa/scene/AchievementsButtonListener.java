/*
 * Click handler for the records scene that posts a ShowAchievementsRunnable to the game context's
 * UI thread; the runnable reaches the scene's activity back through this listener.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Click handler for a button on the records scene. It does no work itself and only posts that work
 * to the UI thread.
 */
class AchievementsButtonListener implements ScaleButton.ClickListener {
	/**
	 * Read by ShowAchievementsRunnable as owner.owner, its only route to the scene's activity.
	 */
	final RecordsScene owner;

	AchievementsButtonListener(RecordsScene recordsScene) {
		owner = recordsScene;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		// The records call runs on the UI thread, not inside the click callback.
		RGame.getGameContext().runOnUiThread(new ShowAchievementsRunnable(this));
	}
}
