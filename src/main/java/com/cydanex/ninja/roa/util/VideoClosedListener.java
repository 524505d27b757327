/*
 * Answers a video ad's close by logging and calling VideoAdsUtils.isVideoAdAvailable again; a
 * missing video is ignored.
 */
package com.cydanex.ninja.roa.util;

import com.cydanex.ninja.common.ads.VideoResultListener;

class VideoClosedListener implements VideoResultListener {

	@Override
	public void onNoVideo() {
	}

	@Override
	public void onVideoClosed() {
		Logger.debug("VideoAdsUtils::playVideo() onAdClosed() -> Call isVideoAdsAvailuable() ");
		VideoAdsUtils.isVideoAdAvailable();					
	}
}
