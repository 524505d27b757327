/*
 * Shows the interstitial on the UI thread only if the SDK still reports it loaded, then clears the
 * flag until the next load.
 */
package com.cydanex.ninja.common.ads;

class InterstitialShowRunnable implements Runnable {

    final AdmobUtils owner;

    InterstitialShowRunnable(AdmobUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.interstitial.isLoaded()) {
            owner.interstitial.show();
            owner.interstitialLoaded    = false;
        }
    }
}
