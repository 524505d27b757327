/*
 * Finishes a coin purchase started from the skills tab's not-enough-coins panel. Any status turns
 * ads off, credits coins and updates the shown total. Links are shown as a long toast.
 */
package com.cydanex.ninja.roa.offers;

import android.widget.Toast;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

class SkillPurchaseCallback implements PromoteCallback {
	final SkillPurchaseListener owner;
	private final ShopMenuScene gameContext;

	SkillPurchaseCallback(SkillPurchaseListener owner,
			ShopMenuScene gameContext) {

		this.owner = owner;
		this.gameContext = gameContext;
	}

	@Override
	public void onStatus(int status) {
		AdManager.disableAds();
		AppSettings.hideAds();
		// status is used as the pack index into COIN_AMOUNTS, so it must be 0 to 3. For example,
		// status 2 adds 150000 coins.
		gameContext.setCoins(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[status], true));
	}

	@Override
	public void onLink(String link) {
		RGame.getGameContext().toastOnUIThread(link, Toast.LENGTH_LONG);
	}

}
