/*
 * Places the banner at a camera-unit offset from the parent's top-left and shows it, on the UI
 * thread for AdmobUtils.setBannerMargin.
 */
package com.cydanex.ninja.common.ads;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.cydanex.ninja.common.activity.RGame;

class BannerMarginRunnable implements Runnable {

    final AdmobUtils owner;
    private final float marginX;
    private final float marginY;

    BannerMarginRunnable(AdmobUtils owner, float marginX, float marginY) {
        this.owner = owner;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    @Override
    public void run() {
        // Fresh params with no alignment rules, so any anchor set by BannerPositionRunnable is
        // replaced by plain left and top margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Inverse of getBannerWidth's scaling. Example: marginX 100 with device width 1280 and
        // camera width 800 gives 160 px, with the fraction dropped by the cast.
        int x = (int) (marginX*RGame.DEVICE_WIDTH/RGame.CAMERA_WIDTH);
        int y = (int) (marginY*RGame.DEVICE_HEIGHT/RGame.CAMERA_HEIGHT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        owner.bannerView.setLayoutParams(layoutParams);
        owner.bannerView.setVisibility(View.VISIBLE);
    }


}
