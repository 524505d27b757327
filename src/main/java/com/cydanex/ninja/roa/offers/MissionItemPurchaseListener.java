/*
 * Click handler of one shop tile. It reads the tile's current item and either pays for it from
 * GameData's balance and applies it, or, when coins run short, opens the reward panel's coin offer
 * with a MissionItemPurchaseCallback. After a purchase it may rebuild the owning MissionsScene's
 * list through owner.owner, keeping the list's scroll offset.
 */
package com.cydanex.ninja.roa.offers;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.ads.video.SkipMissionItem;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.item.MissionItem;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

/**
 * Buys one unit of a tile's shop item, paid from the coin balance.
 */
class MissionItemPurchaseListener implements ScaleButton.ClickListener {
    final MissionItemFactory owner;
    private final SkipMissionItem tile;
    private final ShopMenuScene gameContext;

    MissionItemPurchaseListener(MissionItemFactory missionItemFactory, SkipMissionItem tile, ShopMenuScene gameContext) {
        owner = missionItemFactory;
        this.tile = tile;
        this.gameContext = gameContext;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        boolean changed = false;
        // The item is read at click time, not when the listener was made.
        ShopItem skipData = tile.getSkipData();
        // An item already at its maximum ignores the click.
        if (skipData.isBelowMax()) {
            int coins = GameData.getInstance().getCoins();
            int cost = skipData.getCost();
            // A balance exactly equal to the cost is enough.
            if (cost <= coins) {
                // Pays first, then shows the new balance.
                this.gameContext.setCoins(GameData.getInstance().addCoins(-cost, true));
                // A mission item adds no count. It reports the quest event and rebuilds the list,
                // restoring the scroll Y.
                if (skipData instanceof MissionItem) {
                    // The quest is completed through StatisticsManager, which may also finish its
                    // set, before the list is rebuilt.
                    StatisticsManager.getInstance().onQuestSkipped(((MissionItem) skipData).getMission());
                    float y = owner.owner.missionList.getContent().getY();
                    owner.owner.layoutItems();
                    owner.owner.missionList.getContent().setY(y);
                    return;
                }
                // Any other item gets one more unit, saved at once, and the returned count is
                // shown on the tile through setCoins.
                this.tile.setCoins(skipData.addCountAndSave(1, true));
                // Expected entries are all shop items plus each unfinished active quest. With 5
                // items and 2 of 3 quests open, that is 7.
                int tileCount = owner.owner.missionFactory.getCount();
                int expectedCount = GameData.getInstance().getHeroData().getItems().length;
                Array quests = StatisticsManager.getInstance().getQuestSet().getQuests().getQuests();
                // If there is no quest array, only shop items are counted.
                if (quests != null) {
                    int i = 0;
                    while (i < quests.size) {
                        expectedCount = !((BaseQuest) quests.get(i)).isDone() ? expectedCount + 1 : expectedCount;
                        i++;
                    }
                }
                // When the counts match, the list is left as it is and keeps its layout.
                if (expectedCount != tileCount) {
                    changed = true;
                }
                // Rebuild the list when the number of entries changed, keeping the scroll position
                if (changed) {
                    float y = owner.owner.missionList.getContent().getY();
                    owner.owner.layoutItems();
                    owner.owner.missionList.getContent().setY(y);
                }
                return;
            }
            // When short, offers a coin purchase for the difference (cost minus balance). The
            // callback credits the bought coins.
            PromoteCallback purchaseCallback = new MissionItemPurchaseCallback(this, this.gameContext);
            // Example: with 120 coins and a cost of 150, the panel is asked for 30 coins. Nothing
            // is paid here; the callback only credits a bought pack.
            RewardPanel.getInstance().showNotEnoughCoins(this.gameContext, cost - coins, purchaseCallback);
        }
    }
}
