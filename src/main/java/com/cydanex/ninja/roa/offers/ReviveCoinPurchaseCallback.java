/*
 * Handles the outcome of a coin purchase started from the revive dialog, reaching that dialog
 * through owner.owner. A status credits the matching coin pack, and a link message is toasted.
 */
package com.cydanex.ninja.roa.offers;

import android.widget.Toast;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;

/**
 * Result of the coin purchase offered from the revive dialog.
 */
class ReviveCoinPurchaseCallback implements PromoteCallback {
    final ReviveButtonListener owner;

    ReviveCoinPurchaseCallback(ReviveButtonListener reviveButtonListener) {
        owner = reviveButtonListener;
    }

    @Override
    public void onStatus(int status) {
        // Ads are turned off for any purchase. The dialog then shows the new balance and its timer
        // restarts, so the player can still revive.
        AdManager.disableAds();
        AppSettings.hideAds();
        // status indexes CoinStoreScene.COIN_AMOUNTS, so it must be in range; the balance is
        // committed immediately and the dialog shows the returned total.
        owner.owner.reviveDialog.setCoinsText(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[status], true));
        owner.owner.reviveDialog.startTimer();
    }

    @Override
    public void onLink(String link) {
        RGame.getGameContext().toastOnUIThread(link, Toast.LENGTH_LONG);
    }
}
