/*
 * Grants coins for a finished rewarded video from AdColony or Unity Ads and counts that video in
 * PreferenceStore.
 */
package com.cydanex.ninja.roa;

import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.util.call.Callback;

class RewardCallback implements Callback<String> {
    final MainActivity activity;

    RewardCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCallback(String result) {
        this.addReward(result);
    }

    public void addReward(String result) {
        // The first video since the count was last reset pays 1000 coins and each later one pays
        // 200. SessionSyncCallback resets the count.
        int rewardAmount = PreferenceStore.getInstance().getVideoCount() > 0 ? 200 : 1000;

        GameData.getInstance().addCoins(rewardAmount, true);

        if (PreferenceStore.getInstance() != null) {
            PreferenceStore.getInstance().incrementVideoCount();
        }

        // The shop's coin label is refreshed only when the shop scene exists.
        if ((this.activity.gameScene != null) && (this.activity.gameScene.getShopMenuScene() != null)) {
            this.activity.gameScene.getShopMenuScene().getCoinsText().setText(String.valueOf(GameData.getInstance()
                    .getCoins()));
        }
    }
}
