/*
 * Spends one owned item when its tile is tapped. It fades out that tile, or every head-start tile
 * when the item is a head-start kind, then lowers and saves the item's count and reports the item
 * to the panel's listener.
 */
package com.cydanex.ninja.roa.offers;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.roa.ads.video.CountButton;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.item.ShopItem;

class ReviveItemClickListener implements ScaleButton.ClickListener {
    final RevivePanel owner;
    private final CountButton tile;

    ReviveItemClickListener(RevivePanel revivePanel, CountButton countButton) {
        owner = revivePanel;
        tile = countButton;
    }

    @Override
    public void onClick(ScaleButton scaleButton) {
        // Disabling before anything else stops a second tap on the same tile from spending another
        // item while it fades.
        tile.setEnabled(false);
        tile.clearEntityModifiers();
        ShopItem item = tile.getItem();
        Array items = GameData.getInstance().getHeroData().getOwnedItems();
        int i;
        CountButton countButton;
        // Kinds 0 and 1 are both head starts, so using one fades out both
        if (item.getKind() == ShopItem.KIND_HEAD_START || item.getKind() == ShopItem.KIND_MEGA_HEAD_START) {
            for (i = 0; i < items.size; i++) {
                if (((ShopItem) items.get(i)).getKind() == ShopItem.KIND_HEAD_START || ((ShopItem) items.get(i)).getKind() == ShopItem.KIND_MEGA_HEAD_START) {
                    // Owned item i maps to tile i because refreshItems fills the tiles in
                    // owned-item order.
                    countButton = owner.itemTiles.get(i);
                    owner.fadeOutItem(countButton, null);
                }
            }
        } else {
            owner.fadeOutItem(tile, null);
        }
        tile.setCount(item.addCountAndSave(-1, true));
        if (owner.listener != null) {
            owner.listener.onItemUsed(item);
        }
    }
}
