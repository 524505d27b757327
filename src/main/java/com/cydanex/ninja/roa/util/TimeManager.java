/*
 * Keeps one process-wide offset between the device clock and a server clock. startSync builds the
 * instance and starts a fetch. fetchTime restores the saved time and offset, then runs a
 * background task whose callback updates these fields, clears isFetching and fires onTimeSynced.
 * markNeedSync and syncIfNeeded do nothing until startSync has run.
 */
package com.cydanex.ninja.roa.util;

import org.andengine.util.call.Callback;

public class TimeManager {
	private static TimeManager instance;
	
	boolean needsSync = false;
	boolean isFetching = false;
	long timeOffset;
	long serverTime;

	Callback<Void> onTimeSynced;
	
	private TimeManager(Callback<Void> onTimeSynced) {
		this.onTimeSynced = onTimeSynced;
	}

	private static void initInstance(Callback<Void> onTimeSynced) {
		instance = new TimeManager(onTimeSynced);
	}

	
	/**
	 * @return the instance
	 */
	public static TimeManager getInstance() {
		return instance;
	}
	
	/**
	 * @return the needsSync
	 */
	public boolean isNeedSync() {
		return needsSync;
	}


	/**
	 * @return the timeOffset
	 */
	public long getTimeOffset() {
		return timeOffset;
	}


	/**
	 * @return the serverTime
	 */
	public long getServerTime() {
		return serverTime;
	}

	/**
	 * Before a fetch succeeds, this uses the offset restored from preferences, or zero if
	 * fetchTime has never run.
	 */
	public long getCurrentTime() {
		return (System.currentTimeMillis()+timeOffset);
	}
	
	public static void startSync(Callback<Void> onTimeSynced) {
		TimeManager.initInstance(onTimeSynced);
		TimeManager.getInstance().fetchTime();
	}
	
	public static void markNeedSync() {
		if (instance != null) {
			instance.needsSync = true;
		}
	}
	
	public static void syncIfNeeded() {
		if (instance != null && instance.needsSync) {
			instance.fetchTime();
		}
	}
	
	private Callback<Long> fetchCallback;
	public void fetchTime() {
		if (!isFetching) {
			if (fetchCallback == null) {
				fetchCallback = new TimeFetchCallback(this);
			}
	
			// Set up front so that a failed fetch stays pending; only a positive result clears it.
			needsSync = true;
			isFetching = true;
			serverTime = PreferenceStore.getInstance().getServerTime();
			timeOffset = PreferenceStore.getInstance().getTimeOffset();
		
			new TimeFetchTask(fetchCallback).execute();
		}
	}
}
