/*
 * Runnable posted to the UI thread that creates the container's GestureDetector there, since that
 * constructor needs a thread with a Looper.
 */
package com.cydanex.ninja.common.scroll;

import android.view.GestureDetector;

class DetectorInstaller implements Runnable {
	final ScrollContainer owner;

	DetectorInstaller(ScrollContainer scrollContainer) {
		owner = scrollContainer;
	}

	@Override
	public void run() {
		owner.gestures = new GestureDetector(new ScrollGestureListener(this));
	}
}
