// Stand-in for the AdColony SDK, written for this game from its calls (see AdColony.java).
package com.jirbo.adcolony;

public class AdColonyAd {
    /** The number of videos that can be shown now; 0 means no fill. */
    public int getAvailableViews() {
        return AdColony.availableViews();
    }
}
