/*
 * Runs on the UI thread after AchievementsButtonListener posts it, and calls showAchievements on
 * the records scene's activity.
 */
package com.cydanex.ninja.roa.scene;

/**
 * Runnable posted by AchievementsButtonListener; it reaches the scene through owner.owner.
 */
class ShowAchievementsRunnable implements Runnable {
	/**
	 * Followed to owner.owner.activity when run.
	 */
	final AchievementsButtonListener owner;

	ShowAchievementsRunnable(AchievementsButtonListener achievementsButtonListener) {
		owner = achievementsButtonListener;
	}

	@Override
	public void run() {
		// Opens the achievements.
		owner.owner.activity.showAchievements();
	}
}
