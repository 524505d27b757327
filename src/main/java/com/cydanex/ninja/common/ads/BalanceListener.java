/*
 * Receives the Tapjoy currency balance reply. On failure it only logs. On success it hands the
 * balance to the shared TapjoyManager callback and spends whatever amount addReturnCoins returns;
 * both steps are skipped when no callback is set.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJGetCurrencyBalanceListener;

class BalanceListener implements TJGetCurrencyBalanceListener
{
	@Override
	public void onGetCurrencyBalanceResponseFailure(String error)
	{
		Logger.log("TapJoyUtils::checkBalance() onGetCurrencyBalanceResponseFailure()", error);
	}

	@Override
	public void onGetCurrencyBalanceResponse(String currencyName, int balance)
	{
		Logger.log("TapJoyUtils::checkBalance() onGetCurrencyBalanceResponse()", currencyName, balance);

		if(TapjoyManager.callback != null)
		{
			TapjoyManager.spendCurrency(TapjoyManager.callback.addReturnCoins(balance));
		}
	}
}
