package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.ads.VideoResultListener;

/**
 * Routes ad callbacks to the row. onVideoClosed starts a new request cycle, and onNoVideo moves the row to
 * the unavailable state.
 */
class VideoAvailabilityListener implements VideoResultListener {
	final VideoRewardItem item;

	VideoAvailabilityListener(VideoRewardItem item) {
		this.item = item;
	}

	@Override
	public void onVideoClosed() {
		item.requestVideo();
	}

	@Override
	public void onNoVideo() {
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
