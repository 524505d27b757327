/*
 * Handles the reply to spending a fixed number of points. Both outcomes clear spendInProgress.
 * Failure sets balanceRequested, while success clears it and the pending-check flag, then reports
 * the points spent and the new balance to the shared callback.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJSpendCurrencyListener;

class SpendListener implements TJSpendCurrencyListener
{
	private final int points;
	
	SpendListener(int points)
	{
		this.points = points;
	}
	
	@Override
	public void onSpendCurrencyResponseFailure(String error)
	{
		Logger.log("TapJoyUtils::spend()::onSpendCurrencyResponseFailure()", error);

		TapjoyManager.spendInProgress = false;
		TapjoyManager.balanceRequested = true;
	}

	@Override
	public void onSpendCurrencyResponse(String currencyName, int balance)
	{
		TapjoyManager.spendInProgress = false;

		TapjoyManager.balanceRequested = false;
		TapjoyManager.balanceCheckPending = false;

		Logger.log("TapJoyUtils::spend()::getSpendPointsResponse()", balance);

		if(TapjoyManager.callback != null)
		{
			TapjoyManager.callback.setReturnState(points, balance);
		}
	}
}
