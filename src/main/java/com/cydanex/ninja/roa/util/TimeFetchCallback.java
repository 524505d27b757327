/*
 * Applies the result of a server time fetch to the shared TimeManager state: a positive value
 * becomes the server time and its offset from the local clock, while zero or less leaves a sync
 * pending.
 */
package com.cydanex.ninja.roa.util;

import org.andengine.util.call.Callback;

class TimeFetchCallback implements Callback<Long> {
	final TimeManager timeManager;
	
	TimeFetchCallback(TimeManager timeManager) {
		this.timeManager = timeManager;
	}
	
	@Override
	public void onCallback(Long pCallbackValue) {
		onTimeFetched(pCallbackValue);
	}
	
	public void onTimeFetched(Long result) {
		timeManager.isFetching = false;
		if (result > 0) {
			timeManager.needsSync = false;
			timeManager.serverTime = result;
			// Offset is server minus local millis; for example, server 1,000,500 and local
			// 1,000,000 give 500, which getCurrentTime adds back.
			timeManager.timeOffset = timeManager.serverTime - System.currentTimeMillis();
			
			Logger.info("TimeManager::fetchTime() successed");

			if (timeManager.onTimeSynced != null) {
				timeManager.onTimeSynced.onCallback(null);
			}
			// Saved after onTimeSynced, which compares the fetched time with the last one saved.
			PreferenceStore.getInstance().saveServerTime(timeManager.serverTime);
			PreferenceStore.getInstance().saveTimeOffset(timeManager.timeOffset);
		} else {
			timeManager.needsSync = true;
			Logger.info("TimeManager::fetchTime() failed");
		} 
	}
}
