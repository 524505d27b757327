// Stand-in for the Unity Ads SDK, written for this game from its calls; no Unity Ads code. It
// serves no ads: a video is ready only when a test adds one.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayDeque;

/**
 * Initialisation, readiness and showing. Every call is safe before initialize; until then nothing
 * is ready. initialize may be called any number of times.
 */
public class UnityAds {
    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    private static final String DEFAULT_PLACEMENT = "default";
    private static boolean initialized;
    private static IUnityAdsListener listener;
    /** Videos a test made available, each with the state it finishes in. */
    private static final ArrayDeque<FinishState> videos = new ArrayDeque<FinishState>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        // gameId and testMode are ignored and nothing is loaded; Unity Ads starts fetching ads for
        // the game here.
        initialized = true;
        UnityAds.listener = listener;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static boolean isReady() {
        return initialized && !videos.isEmpty();
    }

    public static boolean isReady(String placementId) {
        // placementId is ignored and all placements share one queue; Unity Ads reports the
        // readiness of each placement on its own.
        return isReady();
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    /**
     * Plays the next video: onUnityAdsStart, then onUnityAdsFinish with the state the test gave.
     * Without a ready video only onUnityAdsError is sent.
     */
    public static void show(Activity activity, String placementId) {
        IUnityAdsListener target = listener;
        if (!isReady()) {
            if (target != null) {
                target.onUnityAdsError(initialized ? UnityAdsError.SHOW_ERROR : UnityAdsError.NOT_INITIALIZED,
                        "Placement " + placementId + " is not ready");
            }
            return;
        }
        FinishState result = videos.poll();
        if (target != null) {
            // Both callbacks run at once, inside show; Unity Ads sends them later, as the ad plays
            // and then closes.
            target.onUnityAdsStart(placementId);
            target.onUnityAdsFinish(placementId, result);
        }
    }

    /**
     * Test hook: makes one video ready in every placement; watching it finishes with the given state
     * (COMPLETED, or SKIPPED for a video closed early).
     */
    public static void addVideoForTest(FinishState result) {
        videos.add(result);
        if (initialized && listener != null) {
            listener.onUnityAdsReady(DEFAULT_PLACEMENT);
        }
    }

    /** Test hook: not initialised, no listener, no videos. */
    public static void resetForTest() {
        initialized = false;
        listener = null;
        videos.clear();
    }
}
