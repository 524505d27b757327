package com.cydanex.ninja.roa.scene;

/**
 * Runnable posted by ReviveShownListener; it reaches the scene through owner.owner.
 */
class ReviveShownRunnable implements Runnable {
	final ReviveShownListener owner;

	ReviveShownRunnable(ReviveShownListener reviveShownListener) {
		owner = reviveShownListener;
	}

	@Override
	public void run() {
		// Opens the achievements.
		owner.owner.activity.showAchievements();
	}
}
