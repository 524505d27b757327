/*
 * Handles the verification result for a purchase. An OK result starts asynchronous consumption
 * with the manager's consume listener, and every other result becomes a readable message reported
 * through the manager.
 */
package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.iab.PurchaseVerifier;

class VerifyCallback implements PurchaseVerifier.VerifyListener {

    final BillingManager manager;

    VerifyCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onVerified(PurchaseVerifier.VerifyResult result, String signature, Purchase purchase) {
        if (result == PurchaseVerifier.VerifyResult.OK) {
            try {
                // Consumption happens only after verification passes, so an unverified purchase
                // stays owned and is not provisioned.
                manager.helper.consumeAsync(purchase, manager.consumeListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        } else {
            String errorMessage;
            // Each failure result maps to one message, which reaches the callback's onLink.
            switch (result) {
                case WrongRequest:
                    errorMessage = "Wrong verification request.";
                    break;
                case PackageNotFound:
                    errorMessage = "Package or product not found.";
                    break;
                case ServerError:
                    errorMessage = "Verification server error.";
                    break;
                case ResultError:
                    errorMessage = "Verification result error.";
                    break;
                case InvalidValue:
                    errorMessage = "Invalid value, IAB might be hacked.";
                    break;
                // Any result without its own case gets this generic message.
                default:
                    errorMessage = "Verification failed.";
                    break;
            }
            manager.reportError(errorMessage);
        }
    }

}
