/*
 * Ends a purchase: once a verified purchase is consumed, it provisions the product by SKU or
 * reports an error, and it ignores results that arrive after dispose.
 */
package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.roa.util.Logger;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {

    final BillingManager manager;

    ConsumeFinishedListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Logger.log("IAP::onConsumeFinished Consumption finished. Purchase: " + purchase + ", result: " + result);

        if (manager.helper != null) {
            // A failed consume leaves the purchase owned, so the next request for it finds it in
            // the inventory and retries without another payment.
            if (result.isSuccess()) {
                Logger.log("IAP::onConsumeFinished Consumption successful. Provisioning.");
                manager.provisionProduct(purchase.getSku());
            } else {
                manager.reportError("Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).");
            }
        }
    }

}
