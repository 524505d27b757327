/*
 * Runs on the UI thread after SignInButtonListener posts it, and calls refresh(true) on the
 * leaderboard scene.
 */
package com.cydanex.ninja.roa.scene;

class SignInRefreshRunnable implements Runnable {
	/**
	 * Followed to owner.owner when run.
	 */
	final SignInButtonListener owner;
	SignInRefreshRunnable(SignInButtonListener signInButtonListener) {
		this.owner = signInButtonListener;
	}

	@Override
	public void run() {
		// force=true bypasses the signed-in check and starts loading scores.
		owner.owner.refresh(true);
	}
}
