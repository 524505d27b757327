// Stand-in for Google Mobile Ads, written for this game from its calls; no Google code. It serves
// no banners: the view sits in the layout and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. It is a real view so that it can sit in the activity's layout; no banner ever
 * fills it.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Unlike the real AdView, setting this or the size twice never throws.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Asks for a banner; none comes. */
    public void loadAd(AdRequest request) {
    }
}
