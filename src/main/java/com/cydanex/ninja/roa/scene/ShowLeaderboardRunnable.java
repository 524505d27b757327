/*
 * Runs on the UI thread after LeaderboardButtonListener posts it, and opens one leaderboard
 * through the records scene's activity.
 */
package com.cydanex.ninja.roa.scene;

class ShowLeaderboardRunnable implements Runnable {
	/**
	 * Followed to owner.owner.activity when run.
	 */
	final LeaderboardButtonListener owner;

	ShowLeaderboardRunnable(LeaderboardButtonListener leaderboardButtonListener) {
		owner = leaderboardButtonListener;
	}

	@Override
	public void run() {
		// Shows one entry, using the fixed identifier exactly as written. Runs on the UI thread.
		owner.owner.activity.showLeaderboard("CgkImpvq8pQTEAIQDQ");
	}
}
