/*
 * Wraps the Unity Ads SDK behind static calls on one instance tied to an activity. init creates
 * the instance, which registers itself as the listener and initializes the SDK. showVideo stores
 * the listener and posts the show to the UI thread. The SDK then calls onUnityAdsFinish, which
 * rewards through the result callback unless the ad was skipped and tells the stored listener that
 * the video closed.
 */
package com.cydanex.ninja.roa.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.cydanex.ninja.common.ads.VideoResultListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.webview.WebView;

import org.andengine.util.call.Callback;

@SuppressLint("NewApi")
public class UnityAdsUtils implements IUnityAdsListener {
	static final String GAME_ID = "YOUR_UNITY_GAME_ID";
	static final String VIDEO_PLACEMENT_ID = "ninja_Video_Ads";
	Activity activity;

	private static UnityAdsUtils instance;
	private static VideoResultListener adsListener;
	
	private UnityAdsUtils(Activity activity) {
		this.activity = activity;
		
		// Web views are open to a debugger only in a debuggable build.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
				&& (activity.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
		    WebView.setWebContentsDebuggingEnabled(true);
		}
		
		UnityAds.setListener(this);

		initLib();
	}
	
	private Callback<String> resultCallback;
	/**
	 * Ignored until init has created the instance, so it must be called after init.
	 */
	public static void setCallback(Callback<String> pResultCallback) {
		if (instance != null) {
			instance.resultCallback = pResultCallback;
		}
	}
	
	/* IUnityAdsListener */
	@Override
	public void onUnityAdsReady(final String zoneId) {
		Logger.debug("UnityAdsUtils::onUnityAdsReady: " + zoneId);
	}

	@Override
	public void onUnityAdsStart(String zoneId) {
		Logger.debug("UnityAdsUtils::onUnityAdsStart: " + zoneId);
	}

	@Override
	public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
		Logger.debug("UnityAdsUtils::onUnityAdsFinish: " + zoneId + " - " + result);
		// Any finish state other than SKIPPED counts as a reward, reported with the tag
		// "UnityAds".
		if (result != UnityAds.FinishState.SKIPPED && resultCallback != null) {
			resultCallback.onCallback("UnityAds");
		}

		// Notified on every finish, whether skipped or not.
		if (adsListener != null) {
			adsListener.onVideoClosed();
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		Logger.debug("UnityAdsUtils::onUnityAdsError: " + error + " - " + message);
	}
	/* END IUnityAdsListener */
	
	
	public static void init(Activity activity) {
		instance = new UnityAdsUtils(activity);
	}
	
	public static void release() {
		
	}
	
	public static void resume(Activity activity) {
		
	}
	
	public static void showVideo(VideoResultListener pAdsListener) {
		// Cleared first so that, with no instance, a listener from an earlier show is never called
		// back.
		adsListener = null;
		if (instance != null) {
			adsListener = pAdsListener;
			instance.showAd();
		}
	}
	
	private void showAd() {
		activity.runOnUiThread(new UnityAdsShowTask(this));
	}
	
	public static boolean hasAd() {
		Logger.debug("UnityAdsUtils::hasAd: " + UnityAds.isReady(VIDEO_PLACEMENT_ID) + " " + UnityAds.isReady());

		// Either the video placement or the default one counts. When neither is ready, the SDK is
		// initialized again so that a later check may succeed.
		boolean isMediaLoaded = UnityAds.isReady(VIDEO_PLACEMENT_ID) || UnityAds.isReady();
		if (!isMediaLoaded && instance != null) {
			instance.initLib();
		}
		return isMediaLoaded;
	}
	
	private void initLib() {
		Logger.debug("UnityAdsUtils::initLib: GAME_ID " + GAME_ID);
		UnityAds.initialize(activity, GAME_ID, this, false);
	}
}
