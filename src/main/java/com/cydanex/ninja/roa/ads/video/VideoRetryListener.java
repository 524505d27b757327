/*
 * Handles the retry button. It disables the button first, then starts a fresh video request on the
 * owning row.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.ScaleButton.ClickListener;

class VideoRetryListener implements ClickListener {
	final VideoRewardItem item;

	VideoRetryListener(VideoRewardItem item) {
		this.item = item;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		item.retryButton.setEnabled(false);
		item.requestVideo();
	}
}
