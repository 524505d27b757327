/*
 * Relays AdMob interstitial events to its AdmobUtils. A load success or failure sets the loaded
 * flag that showInterstitial checks, and a close starts the next load so a fresh ad can become
 * ready.
 */
package com.cydanex.ninja.common.ads;

import com.google.android.gms.ads.AdListener;
import com.cydanex.ninja.roa.util.Logger;

class AdmobListener extends AdListener {

    final AdmobUtils owner;

    AdmobListener(AdmobUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        Logger.warn("AdmobUtils::onAdClosed()");
        owner.loadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.warn("AdmobUtils::onAdFailedToLoad()");
        owner.setInterstitialLoaded(false);
    }

    @Override
    public void onAdLoaded() {
        Logger.warn("AdmobUtils::onAdLoaded()");
        owner.setInterstitialLoaded(true);
    }
}
