/*
 * Handles the coin revive button on the revive dialog. With enough coins it pays the dialog's
 * cost, closes the overlay and reports a revive with a null item; otherwise it opens the
 * not-enough-coins offer for the shortfall.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.RewardPanel;

class ReviveButtonListener implements ScaleButton.ClickListener {
    final RevivePanel owner;

    ReviveButtonListener(RevivePanel revivePanel) {
        owner = revivePanel;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        int coins = GameData.getInstance().getCoins();
        int price = owner.reviveDialog.getCost();
        if (coins >= price) {
            AdManager.hideBanner();
            GameData.getInstance().addCoins(-price, true);
            owner.scene.clearChildScene();
            if (owner.listener != null) {
                owner.listener.onItemUsed(null);
                return;
            }
            return;
        }
        PromoteCallback purchaseCallback = new ReviveCoinPurchaseCallback(this);
        // The shortfall is price minus coins, e.g. 30 coins against a cost of 100 asks for 70.
        RewardPanel.getInstance().showNotEnoughCoins(owner.overlayScene, price - coins, purchaseCallback);
    }
}
