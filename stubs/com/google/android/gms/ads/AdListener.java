// Stand-in for Google Mobile Ads, written for this game from its calls (see AdView.java).
package com.google.android.gms.ads;

/**
 * Interstitial events; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
