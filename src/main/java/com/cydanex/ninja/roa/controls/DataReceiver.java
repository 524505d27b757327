package com.cydanex.ninja.roa.controls;

import com.cydanex.ninja.roa.powerup.item.ShopItem;

/**
 * Callback that receives the ShopItem used, or null after a paid revive.
 */
public interface DataReceiver {

    void onItemUsed(ShopItem item);
}
