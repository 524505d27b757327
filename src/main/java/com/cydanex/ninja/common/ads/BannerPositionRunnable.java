/*
 * Anchors the banner to one of six parent edges on the UI thread and then makes it visible;
 * AdmobUtils.setBannerPosition posts it with a POSITION_ value.
 */
package com.cydanex.ninja.common.ads;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

class BannerPositionRunnable implements Runnable {

    final AdmobUtils owner;
    private final int position;

    BannerPositionRunnable(AdmobUtils owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // A value outside 0..5 matches no case and keeps the current layout, but the banner is
        // still made visible at the end.
        switch (position) {
            // Each case builds fresh params, which drops margins from BannerMarginRunnable and
            // rules from an earlier position. One vertical rule picks the edge, and one horizontal
            // rule picks left, center or right.
            case AdmobUtils.POSITION_TOP_LEFT:{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
            // CENTER_HORIZONTAL centers the banner within the parent's width instead of pinning it
            // to a side.
            case AdmobUtils.POSITION_TOP_CENTER:{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
            case AdmobUtils.POSITION_TOP_RIGHT: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
            // The bottom cases mirror the top ones, with ALIGN_PARENT_BOTTOM as the vertical rule.
            case AdmobUtils.POSITION_BOTTOM_LEFT:{
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
            case AdmobUtils.POSITION_BOTTOM_CENTER: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
            case AdmobUtils.POSITION_BOTTOM_RIGHT: {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                owner.bannerView.setLayoutParams(layoutParams);
                break;
            }
        }
        // Runs for every position, so this is where a banner hidden by BannerHideRunnable, or left
        // invisible by loadBanner, shows again.
        owner.bannerView.setVisibility(View.VISIBLE);
    }
}
