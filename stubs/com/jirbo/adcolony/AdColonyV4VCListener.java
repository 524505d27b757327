// Stand-in for the AdColony SDK, written for this game from its calls (see AdColony.java).
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
