/*
 * Click handler for the records scene that posts a ShowLeaderboardRunnable to the game context's
 * UI thread; the runnable reaches the activity through this listener.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Click handler for a button on the records scene. Like AchievementsButtonListener, it defers its
 * work to the UI thread.
 */
class LeaderboardButtonListener implements ScaleButton.ClickListener {
	/**
	 * Read by ShowLeaderboardRunnable as owner.owner, its only route to the scene's activity.
	 */
	final RecordsScene owner;

	LeaderboardButtonListener(RecordsScene recordsScene) {
		owner = recordsScene;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		// The single-entry records call runs on the UI thread, not inside the click callback.
		RGame.getGameContext().runOnUiThread(new ShowLeaderboardRunnable(this));
	}
}
