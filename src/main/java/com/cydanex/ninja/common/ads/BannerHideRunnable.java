/*
 * Hides the banner on the UI thread for AdmobUtils.hideBanner; the view stays in the layout.
 */
package com.cydanex.ninja.common.ads;

import android.view.View;

class BannerHideRunnable implements Runnable {
    final AdmobUtils owner;

    BannerHideRunnable(AdmobUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bannerView.setVisibility(View.INVISIBLE);
    }
}
