/*
 * Handles the outcome of a coin purchase started from the shop's not-enough-coins panel: a
 * reported status credits a coin pack and refreshes the shop's balance, and a link message is
 * shown as a toast.
 */
package com.cydanex.ninja.roa.offers;

import android.widget.Toast;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

/**
 * Result of the coin purchase offered from the shop list.
 */
class MissionItemPurchaseCallback implements PromoteCallback {
    final MissionItemPurchaseListener owner;
    private final ShopMenuScene gameContext;

    MissionItemPurchaseCallback(MissionItemPurchaseListener purchaseListener, ShopMenuScene gameContext) {
        owner = purchaseListener;
        this.gameContext = gameContext;
    }

    @Override
    public void onStatus(int status) {
        // Any completed purchase also turns ads off. Then CoinStoreScene.COIN_AMOUNTS[status] is
        // credited, so status must be a valid index there.
        AdManager.disableAds();
        AppSettings.hideAds();
        // addCoins with save set commits the new balance at once and returns it, and that value is
        // what the shop displays.
        gameContext.setCoins(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[status], true));
    }

    @Override
    public void onLink(String link) {
        // The message is toasted as received, for the long toast duration.
        RGame.getGameContext().toastOnUIThread(link, Toast.LENGTH_LONG);
    }
}
