// Stand-in for the AdColony SDK, written for this game from its calls (see AdColony.java).
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
