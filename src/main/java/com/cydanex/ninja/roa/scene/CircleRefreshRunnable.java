package com.cydanex.ninja.roa.scene;

class CircleRefreshRunnable implements Runnable {
	final CircleButtonListener owner;
	CircleRefreshRunnable(CircleButtonListener circleButtonListener) {
		this.owner = circleButtonListener;
	}

	@Override
	public void run() {
		// force=true bypasses the signed-in check and starts loading scores.
		owner.owner.refresh(true);
	}
}
