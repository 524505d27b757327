/*
 * Receives the end of a launched purchase flow and reports a failure. A success is handed on for
 * verification and consumption, and both outcomes are ignored once the manager has been disposed.
 */
package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

    final BillingManager manager;

    PurchaseFinishedListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (manager.helper != null) {
            if (result.isFailure()) {
                manager.reportError("Purchase failed");
            } else {
                manager.consumePurchase(info);
            }
        }
    }

}
