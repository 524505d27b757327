// Stand-in for the AdColony SDK, written for this game from its calls; no AdColony code. It serves
// no ads: a video exists only when a test adds one.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration, listeners and the videos a test made available. Every call is safe before
 * configure; until then no video is available.
 */
public class AdColony {
    private static boolean configured;
    private static final List<AdColonyV4VCListener> rewardListeners = new ArrayList<AdColonyV4VCListener>();
    private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();
    /** Videos a test made available, in order; each holds the reward it pays when watched. */
    private static final ArrayDeque<AdColonyV4VCReward> videos = new ArrayDeque<AdColonyV4VCReward>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        // Ignores the ids and reaches no server; the real SDK fetches ads for the listed zones.
        configured = true;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        rewardListeners.add(listener);
    }

    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        availabilityListeners.add(listener);
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }

    /**
     * Test hook: makes one video available in every zone. Watching it sends a reward with this
     * success flag and amount (success=false is a video closed before its end).
     */
    public static void addVideoForTest(boolean success, int amount) {
        videos.add(new AdColonyV4VCReward(success, amount));
        for (AdColonyAdAvailabilityListener listener : new ArrayList<AdColonyAdAvailabilityListener>(availabilityListeners)) {
            // The real SDK reports the zone that changed; every zone counts here, so no zone id is
            // given.
            listener.onAdColonyAdAvailabilityChange(true, "");
        }
    }

    /** Test hook: no listeners, no videos, not configured. */
    public static void resetForTest() {
        configured = false;
        rewardListeners.clear();
        availabilityListeners.clear();
        videos.clear();
    }

    static int availableViews() {
        return configured ? videos.size() : 0;
    }

    /** Plays the next video: started, reward, attempt finished. */
    static void play(AdColonyAd ad, AdColonyAdListener listener) {
        AdColonyV4VCReward reward = videos.poll();
        if (listener != null) {
            listener.onAdColonyAdStarted(ad);
        }
        for (AdColonyV4VCListener rewardListener : new ArrayList<AdColonyV4VCListener>(rewardListeners)) {
            rewardListener.onAdColonyV4VCReward(reward);
        }
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(ad);
        }
    }
}
