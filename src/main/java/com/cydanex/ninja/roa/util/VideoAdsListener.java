package com.cydanex.ninja.roa.util;

import com.cydanex.ninja.common.ads.ShowHideListener;

class VideoAdsListener implements ShowHideListener {

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
		Logger.debug("VideoAdsUtils::playVideo() onAdClosed() -> Call isVideoAdsAvailuable() ");
		VideoAdsUtils.isVideoAdAvailable();					
	}
}
