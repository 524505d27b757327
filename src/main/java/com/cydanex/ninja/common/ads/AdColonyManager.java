/*
 * Wraps the AdColony SDK as a static singleton for rewarded video ads. init builds the single
 * instance, which configures the SDK and registers itself as the reward and availability listener;
 * every other static call does nothing or returns false until init has run, except pause, which
 * calls the SDK directly. isAdReady builds a fresh reward ad and records whether it has views.
 * showVideo then posts that ad to the UI thread, so isAdReady must be called first or nothing is
 * shown. A successful reward fires the reward callback, and the end of any ad attempt fires the
 * stored completion listener.
 */
package com.cydanex.ninja.common.ads;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import com.cydanex.ninja.roa.util.Logger;

import org.andengine.util.call.Callback;

public class AdColonyManager implements AdColonyAdAvailabilityListener, AdColonyAdListener, AdColonyV4VCListener {
	
	/**
	 * Written only by fetchAd: reset to false at the start of each check and set to true only when
	 * views are found.
	 */
	private static boolean adAvailable;
	
	private static AdColonyManager instance;
	
	/**
	 * Static, so each showVideo call replaces the listener stored by any earlier call.
	 */
	private static VideoResultListener completionListener;
	  
	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	 
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	 
	AdColonyV4VCAd rewardAd;
	  
	private Activity activity;
	
	private Callback<String> rewardCallback;
	
	private AdColonyManager(Activity activity) {
		this.activity = activity;
		AdColony.configure(this.activity, "version:1.0,store:google", APP_ID, ZONE_ID);
		
		AdColony.addV4VCListener(this);
	    AdColony.addAdAvailabilityListener(this);
	}
	
	public static void setRewardCallback(Callback<String> callback){
		if (instance != null){
			instance.rewardCallback = callback;
		}
	}
	
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		Logger.log("AdColonyUtils::onAdColonyAdAvailabilityChange() available = "+available+" zone_id = "+zone_id);
	}
	
	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		Logger.log("AdColonyUtils::onAdColonyV4VCReward() reward = "+reward.success()+"  reward.amount() = "+reward.amount(), "rewardCallback", rewardCallback);
		if (reward.success() 
				&& rewardCallback != null){
			rewardCallback.onCallback("AdColony");
		}
	}
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		/*
		 * Called when an ad attempt has been completed.
		 */
		
		Logger.log("AdColonyUtils::onAdColonyAdAttemptFinished() ad = "+ad.getAvailableViews());
		
		if (completionListener != null){
			completionListener.onVideoClosed();
		}
	}
	
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		/*
		 * Called when an ad has started playing on the screen
		 */
		
		Logger.log("AdColonyUtils::onAdColonyAdStarted() ad = "+ad.getAvailableViews());
	}
	
	public static void init(Activity activity){
		instance = new AdColonyManager(activity);
	}
	
	public static void pause(){
		AdColony.pause();
	}
	
	public static void resume(){
		if (instance != null){
			AdColony.resume(instance.activity);
		}
	}

	public static void showVideo(VideoResultListener completionListener){
		// Cleared first so that a call made before init cannot leave an older listener to fire
		// when the next attempt finishes.
		AdColonyManager.completionListener = null;
		
		if (instance != null){
			AdColonyManager.completionListener = completionListener;
			
			instance.showAd();
		}
	}
	
	private void showAd(){
		activity.runOnUiThread(new AdShowTask(this));
	}
	
	private boolean fetchAd(){
		boolean result;
		
		adAvailable = false;
		
		rewardAd = (new AdColonyV4VCAd(ZONE_ID)).withListener(this);
		
		// The assignment sits inside the condition, so result and adAvailable become true only
		// when the zone reports at least one view; for example, 2 views gives true and 0 gives
		// false.
		if (result = (rewardAd.getAvailableViews() > 0)) {
			
			adAvailable = true;
			
			Logger.log("AdColonyUtils:rawFetchAd2() - hasAd = true");
		}
		
		return result;
	}
	
	public static boolean isAdReady(){
		if (instance != null){
			return instance.fetchAd();
		}
		else{
			return false;
		}
	}
	
	public static boolean isAdAvailable(){
		return adAvailable;
	}
}
