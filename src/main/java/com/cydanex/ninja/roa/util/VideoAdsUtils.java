/*
 * Chooses between Unity Ads and AdColony for rewarded videos and caches whether either has one
 * ready. The cache is refreshed on the UI thread and cleared after each play.
 */
package com.cydanex.ninja.roa.util;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.common.ads.VideoResultListener;
import com.cydanex.ninja.common.activity.RGame;

public class VideoAdsUtils {

	private static boolean hasVideoAds = false;
	static void fetchAd() {
		boolean hasUnity = UnityAdsUtils.hasAd();
		boolean hasAdColony = AdColonyManager.isAdReady();
		hasVideoAds = hasUnity || hasAdColony;
		
		Logger.debug("VideoAdsUtils::fetchAd() mHasVideoAds = ", hasVideoAds, " -- unity = ", hasUnity, " -- adcolony = ", hasAdColony);
	}

	public static boolean isVideoAdAvailable() {
		if (!EntityTints.isOnline(RGame.GAME)) {
			Logger.debug("VideoAdsUtils::isVideoAdsAvailuable() not online");
			return false;
		} 
		
		// This call still returns the cached false; the posted refresh only affects a later call.
		if (!hasVideoAds) {
			RGame.GAME.runOnUiThread(new VideoAdsFetchTask());
		}
		Logger.debug("VideoAdsUtils::isVideoAdsAvailuable() mHasVideoAds = ", hasVideoAds);
		return hasVideoAds;
	}

	public static void playVideo(VideoResultListener listener) {
		if (UnityAdsUtils.hasAd()) {
			UnityAdsUtils.showVideo(listener);
		} 
		else if (AdColonyManager.isAdAvailable()) {
			AdColonyManager.showVideo(listener);
		} 
		// Cleared whether or not a video was shown, so the next check fetches again.
		hasVideoAds = false;
	}

	public static void showVideoAd() {
		playVideo(new VideoClosedListener());
	}

	public static int getVideoReward() {
		int counter = PreferenceStore.getInstance().getVideoCount();
		// The reward falls as the saved count grows: 0 gives 1000, 1 to 9 give 200, and 10 or more
		// give 0.
		return (counter >= 10? 0 : (counter > 0 ? 200 : 1000));
	}

}
