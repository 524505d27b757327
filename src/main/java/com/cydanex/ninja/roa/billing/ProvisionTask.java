/*
 * Runnable posted to the UI thread that sends a purchase and the app's package name to
 * PurchaseVerifier, which answers through the manager's shared VerifyCallback.
 */
package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.iab.PurchaseVerifier;

class ProvisionTask implements Runnable {

    final BillingManager manager;
    private final Purchase purchase;

    ProvisionTask(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        PurchaseVerifier.verify(manager.activity.getPackageName(), purchase, manager.verifyCallback);
    }

}
