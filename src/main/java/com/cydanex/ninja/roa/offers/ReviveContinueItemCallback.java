package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

/**
 * Result of the coin purchase offered from the shop list.
 */
class ReviveContinueItemCallback implements PromoteCallback {
    final ReviveContinueListener owner;
    private final ShopMenuScene callback;

    ReviveContinueItemCallback(ReviveContinueListener reviveContinueListener, ShopMenuScene shopMenuScene) {
        owner = reviveContinueListener;
        callback = shopMenuScene;
    }

    @Override
    public void onStatus(int i) {
        // Any completed purchase also turns ads off. Then CoinStoreScene.COIN_AMOUNTS[i] is
        // credited, so i must be a valid index there.
        AdManager.disableAds();
        AppSettings.hideAds();
        callback.setCoins(GameData.getInstance().addCoins(CoinStoreScene.COIN_AMOUNTS[i], true));
    }

    @Override
    public void onLink(String str) {
        // The message is toasted as received, with 1 passed as the duration argument.
        RGame.getGameContext().toastOnUIThread(str, 1);
    }
}
