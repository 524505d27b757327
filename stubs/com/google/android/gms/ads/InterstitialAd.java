// Stand-in for Google Mobile Ads, written for this game from its calls (see AdView.java). An
// interstitial loads only when a test adds one.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen ad. loadAd is answered with onAdLoaded when a test has added an interstitial;
 * otherwise the request stays open and the next interstitial a test adds fills it. show() of a
 * loaded ad closes it at once (onAdClosed); it must be loaded again before the next show.
 */
public class InterstitialAd {
    /** Interstitials a test added that no request has taken yet. */
    private static int available;
    /** Ads whose last request is still open. */
    private static final List<InterstitialAd> waiting = new ArrayList<InterstitialAd>();

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No IllegalStateException for a missing ad unit id, which the real InterstitialAd throws on
     * load.
     */
    public void loadAd(AdRequest request) {
        if (loaded) {
            return;
        }
        if (available > 0) {
            available--;
            fill();
        } else if (!waiting.contains(this)) {
            waiting.add(this);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // onAdOpened, which the real ad fires first, is never called here.
            listener.onAdClosed();
        }
    }

    private void fill() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** Test hook: one interstitial for the oldest open request, or for the next load. */
    public static void addAdForTest() {
        if (waiting.isEmpty()) {
            available++;
        } else {
            waiting.remove(0).fill();
        }
    }

    /** Test hook: no interstitials and no open requests. */
    public static void resetForTest() {
        available = 0;
        waiting.clear();
    }
}
