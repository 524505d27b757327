package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;

/**
 * Result of the coin purchase offered from the revive dialog.
 */
class ReviveRetryItemCallback implements PromoteCallback {
    final ReviveButtonListener owner;

    ReviveRetryItemCallback(ReviveButtonListener reviveButtonListener) {
        owner = reviveButtonListener;
    }

    @Override
    public void onStatus(int i) {
        // Ads are turned off for any purchase. The dialog then shows the new balance and its timer
        // restarts, so the player can still revive.
        AdManager.disableAds();
        AppSettings.hideAds();
        owner.owner.reviveItemBar.setCoinsText(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[i], true));
        owner.owner.reviveItemBar.startTimer();
    }

    @Override
    public void onLink(String str) {
        RGame.getGameContext().toastOnUIThread(str, 1);
    }
}
