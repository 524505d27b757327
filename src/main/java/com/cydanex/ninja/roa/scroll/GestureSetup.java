/*
 * Posted to the UI thread to create the panel's GestureDetector, which needs a thread with a
 * Looper.
 */
package com.cydanex.ninja.roa.scroll;

import android.view.GestureDetector;

class GestureSetup implements Runnable {
	final ScrollPanel panel;

	GestureSetup(ScrollPanel _panel) {
		this.panel = _panel;
	}

	@Override
	public void run() {
		panel.gestureDetector = new GestureDetector(new GestureHandler(this));
	}
};
