/*
 * Back-button handler on the records scene; a click calls RecordsScene.back() and nothing else.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

class RecordsBackListener implements ScaleButton.ClickListener {
	/**
	 * The records scene whose back() every click calls.
	 */
	final RecordsScene owner;

	RecordsBackListener(RecordsScene recordsScene) {
		owner = recordsScene;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		// Runs directly inside the click callback, unlike the sibling handlers that post to the UI
		// thread.
		owner.back();
	}
}
