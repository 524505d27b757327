package com.cydanex.ninja.roa.controls;

import com.cydanex.ninja.roa.powerup.item.ShopItem;

/**
 * Callback that receives a ShopItem.
 */
public interface DataReceiver {

    void onDataReceived(ShopItem item);
}
