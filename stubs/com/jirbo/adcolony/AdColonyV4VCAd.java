// Stand-in for the AdColony SDK, written for this game from its calls (see AdColony.java).
package com.jirbo.adcolony;

/**
 * A rewarded video ad for a zone.
 */
public class AdColonyV4VCAd extends AdColonyAd {
    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        // All zones share one video pool here, unlike the real per-zone ads.
        this.zoneId = zoneId;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Plays a video if one is available, firing the listeners; otherwise does nothing. */
    public void show() {
        if (getAvailableViews() > 0) {
            AdColony.play(this, listener);
        }
    }
}
