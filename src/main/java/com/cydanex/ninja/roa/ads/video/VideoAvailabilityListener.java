package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.ads.ShowHideListener;

/**
 * Routes ad callbacks to the row. onShow starts a new request cycle, and onHide moves the row to
 * the unavailable state.
 */
class VideoAvailabilityListener implements ShowHideListener {
	final VideoRewardItem item;

	VideoAvailabilityListener(VideoRewardItem item) {
		this.item = item;
	}

	@Override
	public void onShow() {
		item.requestVideo();
	}

	@Override
	public void onHide() {
		// Also reached from VideoDelayListener when the device is offline.
		item.countText.setVisible(false);
		item.background.setVisible(true);
		item.buyButton.setVisible(false);
		item.buyButton.setEnabled(false);
		item.retryButton.setVisible(true);
		item.retryButton.setEnabled(true);
		item.loadingSprite.setVisible(false);
		item.titleText.setVisible(false);

		item.messageText.setVisible(true);
		item.messageText.setText("NO VIDEO AVAILABLE");
	}

}
