/*
 * Background job for one purchase request. It records the caller's callback on the manager and
 * reuses an already owned copy of the chosen product; otherwise it starts the purchase flow.
 */
package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.roa.util.Logger;

class PurchaseTask implements Runnable {

    final BillingManager manager;
    private final PromoteCallback listener;

    private final int productIndex;

    PurchaseTask(BillingManager manager, PromoteCallback listener, int productIndex) {
        this.manager = manager;
        this.listener = listener;
        this.productIndex = productIndex;
    }

    @Override
    public void run() {
        if (manager.helperReady && manager.helper != null) {
            // Set before any billing call so that errors and provisioning from this request reach
            // its callback.
            manager.listener = listener;
            final String productId = BillingManager.productIds[productIndex];
            try {
                // A product still owned from earlier, such as one whose consume failed, goes
                // straight to verification instead of being bought again.
                Inventory inventory = manager.helper.queryInventory();
                if (inventory.hasPurchase(productId)) {
                    manager.consumePurchase(inventory.getPurchase(productId));
                    return;
                }
            } catch (IabException e) {
                // An inventory failure is not fatal; the purchase flow is still attempted.
                e.printStackTrace();
            }
            try {
                manager.helper.launchPurchaseFlow(manager.activity, productId, 0, manager.purchaseListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                Logger.log("IAP::purchase() - error: ", e.getMessage());
            }
        } else {
            manager.reportError("In app purchase is not supported or there was a problem when initializing");
        }
    }

}
