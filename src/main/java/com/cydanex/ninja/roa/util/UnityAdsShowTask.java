/*
 * Shows a Unity ad on the UI thread, using the video placement when it is ready and otherwise the
 * default placement.
 */
package com.cydanex.ninja.roa.util;

import com.unity3d.ads.UnityAds;

class UnityAdsShowTask implements Runnable {
	final UnityAdsUtils owner; 
	
	UnityAdsShowTask(UnityAdsUtils owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (UnityAds.isReady(UnityAdsUtils.VIDEO_PLACEMENT_ID)) {
			UnityAds.show(owner.activity, UnityAdsUtils.VIDEO_PLACEMENT_ID);
		} else {
			UnityAds.show(owner.activity);
		} 
	}
}
