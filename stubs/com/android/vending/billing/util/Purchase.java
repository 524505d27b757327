// Stand-in for the in-app billing helper, written for this game from its calls (see IabHelper.java).
package com.android.vending.billing.util;

/**
 * One purchase of a product: its sku and the token the store gave it.
 */
public class Purchase {
    private final String sku;
    private final String token;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The sample helper instead prints the item type and original JSON.
        return "Purchase(sku:" + sku + ", token:" + token + ")";
    }
}
