package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.RewardPanel;

/**
 * Revive button inside the overlay dialog. The price comes from the dialog's getCount().
 */
class ReviveButtonListener implements ScaleButton.ClickListener {
    final RevivePanel owner;

    ReviveButtonListener(RevivePanel revivePanel) {
        owner = revivePanel;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        int tutorialStep = GameData.getInstance().getTutorialStep();
        int count = owner.reviveItemBar.getCost();
        // With enough balance: pay, hide the banner, close the overlay, then tell the listener
        // with null. Item use passes the item instead.
        if (tutorialStep >= count) {
            AdManager.hideBanner();
            GameData.getInstance().addTutorialSteps(-count, true);
            owner.scene.clearChildScene();
            if (owner.listener != null) {
                owner.listener.onDataReceived(null);
                return;
            }
            return;
        }
        // When short, offers coins for the shortfall over the overlay scene. The dialog stays
        // open.
        PromoteCallback reviveRetryItemCallback = new ReviveRetryItemCallback(this);
        RewardPanel.getInstance().showNotEnoughCoins(owner.overlayScene, count - tutorialStep, reviveRetryItemCallback);
    }
}
