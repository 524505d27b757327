// Stand-in for Google Mobile Ads, written for this game from its calls (see AdView.java).
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the stand-in has no targeting.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
