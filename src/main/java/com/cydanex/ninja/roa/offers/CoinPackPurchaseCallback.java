/*
 * Completes a coin pack purchase. Any status turns ads off, credits the pack's coins and shows the
 * new total. A link is shown as a long toast.
 */
package com.cydanex.ninja.roa.offers;

import android.widget.Toast;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

class CoinPackPurchaseCallback implements PromoteCallback {
	final CoinPackPurchaseListener owner;

	private final ShopMenuScene gameContext;
	private final int index;

	CoinPackPurchaseCallback(CoinPackPurchaseListener owner, ShopMenuScene gameContext, int index) {
		this.owner = owner;
		this.index = index;
		this.gameContext = gameContext;
	}
	
	@Override
	public void onStatus(int status) {
		AdManager.disableAds();
		AppSettings.hideAds();
		// The pack comes from the index fixed at construction, not from status. Index 1 adds 62500
		// coins, and the total that addCoins returns is what the scene displays.
		gameContext.setCoins(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[index], true));
	}

	@Override
	public void onLink(String link) {
		RGame.getGameContext().toastOnUIThread(link, Toast.LENGTH_LONG);
	}

}
