package com.cydanex.ninja.roa.scene;

class ReviveMessageRunnable implements Runnable {
	final ReviveMessageListener owner;

	ReviveMessageRunnable(ReviveMessageListener reviveMessageListener) {
		owner = reviveMessageListener;
	}

	@Override
	public void run() {
		// Shows one entry, using the fixed identifier exactly as written. Runs on the UI thread.
		owner.owner.activity.showLeaderboard("CgkImpvq8pQTEAIQDQ");
	}
}
