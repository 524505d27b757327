package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.ScaleButton.ClickListener;
import com.cydanex.ninja.roa.util.UnityAdsUtils;

/**
 * Handles a tap on the buy button of a video row.
 */
class VideoWatchListener implements ClickListener {
	final VideoRewardItem item;

	VideoWatchListener(VideoRewardItem item) {
		this.item = item;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		// Disabled at once so a second tap cannot start another request. Unity Ads is tried before
		// AdColony; with neither ready, the row offers a retry.
		item.buyButton.setEnabled(false);
		item.showLoading();
		if (UnityAdsUtils.hasAd()) {
			UnityAdsUtils.showVideo(item.availabilityListener);
		} else if (AdColonyManager.isAdAvailable()) {
			AdColonyManager.showVideo(item.availabilityListener);
		} else {
			item.availabilityListener.onNoVideo();
		}
	}
}
