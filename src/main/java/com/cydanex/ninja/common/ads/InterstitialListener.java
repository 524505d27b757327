/*
 * Placement listener for the full-screen interstitial that only logs each Tapjoy event and changes
 * no state. Unlike the offer wall and video listeners in this package, its dismiss handler neither
 * requests new content nor triggers a balance check.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class InterstitialListener implements TJPlacementListener
{
	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onRewardRequest()");
	}

	@Override
	public void onRequestSuccess(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onRequestSuccess()");
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onRequestFailure()");
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onPurchaseRequest()");
	}

	@Override
	public void onContentShow(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onContentShow()");
	}

	@Override
	public void onContentReady(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onContentReady()");
	}

	@Override
	public void onContentDismiss(TJPlacement placement)
	{
		// There is no requestContent call here, so this listener does not reload the placement
		// after it is dismissed.
		Logger.log("TapJoyUtils::init() mFullScreenInterstitialsAdstListener.onContentDismiss()");
	}
}
