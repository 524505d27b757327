/*
 * Sign-in handler on the leaderboard scene that posts a SignInRefreshRunnable to the game
 * context's UI thread.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Sign-in button handler. It posts a forced refresh to the game context's UI thread.
 */
class SignInButtonListener implements ScaleButton.ClickListener {
	/**
	 * Read by SignInRefreshRunnable as owner.owner to reach refresh.
	 */
	final LeaderboardScene owner;
	SignInButtonListener(LeaderboardScene leaderboardScene) {
		this.owner = leaderboardScene;
	}

	@Override
	public void onClick(ScaleButton btn) {
		RGame.getGameContext().runOnUiThread(new SignInRefreshRunnable(this));
	}
}
