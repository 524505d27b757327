/*
 * Placement listener for the offer wall. Every event is only logged except dismissal. On dismissal
 * it requests fresh content for the same placement so the wall can open again, then marks a
 * balance check as pending and calls TapjoyManager.checkBalance(true).
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class OfferWallListener implements TJPlacementListener
{
	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onRewardRequest()");
	}
	
	@Override
	public void onRequestSuccess(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onRequestSuccess()");
	}
	
	@Override
	public void onRequestFailure(TJPlacement placement, TJError error)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onRequestFailure()");
	}
	
	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onPurchaseRequest()");
	}
	
	@Override
	public void onContentShow(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onContentShow()");
	}
	
	@Override
	public void onContentReady(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onContentReady()");
	}
	
	@Override
	public void onContentDismiss(TJPlacement placement)
	{
		Logger.log("TapJoyUtils::init() mOfferWallPlacementListener.onContentDismiss()");
		
		placement.requestContent();
		
		// The pending flag is set before the call, and SpendListener clears it again once a spend
		// succeeds.
		TapjoyManager.balanceCheckPending = true;
		TapjoyManager.checkBalance(true);
	}
}
