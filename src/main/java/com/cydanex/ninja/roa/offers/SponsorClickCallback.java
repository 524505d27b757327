/*
 * Answers a click on the sponsored-games offer by asking TapjoyManager to show a video or an offer
 * wall. The reward passed in and the owning scene are not used.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.roa.powerup.reward.FreeCoinReward;

import org.andengine.util.call.Callback;

class SponsorClickCallback implements Callback<FreeCoinReward> {

	final OffersScene owner;

	SponsorClickCallback(OffersScene owner) {

		this.owner = owner;

	}

	@Override
	public void onCallback(FreeCoinReward pCallbackValue) {
		onSponsorClicked(pCallbackValue);
	}

	public void onSponsorClicked(FreeCoinReward item) {
		TapjoyManager.showVideoOrOfferWall();
	}

}
