// Stand-in for the in-app billing helper, written for this game from its calls (see IabHelper.java).
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned, unconsumed purchases at the time of the query.
 */
public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = new HashMap<String, Purchase>(purchases);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
