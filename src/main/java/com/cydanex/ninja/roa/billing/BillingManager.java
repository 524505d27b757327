/*
 * Runs in-app purchases of four product packs through an IabHelper and reports the outcome to a
 * PromoteCallback. initialize builds the single instance and starts setup, which finishes
 * asynchronously. Until SetupListener marks the instance ready, requests only report an error.
 * Each request runs a PurchaseTask on a new thread, and each purchase is then verified on the UI
 * thread, consumed and provisioned through onStatus; failures reach onLink. The activity must
 * forward onActivityResult and call dispose.
 */
package com.cydanex.ninja.roa.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.ads.PromoteResultListener;
import com.cydanex.ninja.iab.PurchaseVerifier;
import com.cydanex.ninja.roa.util.Logger;

public class BillingManager implements PromoteResultListener {

    // Base64-encoded license key of the app at Google Play
    private static final String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * A product's position here is both the index a request selects and the value onStatus
     * reports.
     */
    static final String[] productIds = new String[] {
            "com.cydanex.ninja.fight.pack1",
            "com.cydanex.ninja.fight.pack2",
            "com.cydanex.ninja.fight.pack3",
            "com.cydanex.ninja.fight.pack4",
    };

    private final static String notSupportedMessage = "In app purchase is not supported or there was a problem when initializing";

    private final static String consumeFailedMessage = "Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).";

    private final static String purchaseFailedMessage = "Purchase failed";

    private final static String playServiceErrorMessage = "There was a problem when contacting with Google Play service";

    private static BillingManager instance;
    IabHelper helper;
    Activity activity;
    PromoteCallback listener;
    PurchaseVerifier.VerifyListener verifyCallback;
    IabHelper.OnIabPurchaseFinishedListener purchaseListener;
    IabHelper.OnConsumeFinishedListener consumeListener;
    boolean helperReady;

    private BillingManager(Activity activity) {
        verifyCallback = new VerifyCallback(this);
        this.activity = activity;
        helper = new IabHelper(activity, publicKey);
        helper.startSetup(new SetupListener(this));
        purchaseListener = new PurchaseFinishedListener(this);
        consumeListener = new ConsumeFinishedListener(this);
    }

    public static void initialize(Activity activity) {
        instance = new BillingManager(activity);
    }

    public static BillingManager getInstance() {
        return instance;
    }

    @Override
    public void onPromoteResult(int resultCode, PromoteCallback callback) {
        if (helperReady && helper != null) {
            // The result code serves as the index into productIds, so it must lie between 0 and 3.
            // A new thread is used because the task queries the inventory synchronously.
            new Thread(new PurchaseTask(this, callback, resultCode)).start();
        } else {
            reportError(notSupportedMessage);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (helperReady && helper != null) {
            // Lets the helper finish a launched purchase flow; returns false when the helper is
            // not ready or has been disposed.
            return helper.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    public void dispose() {
        Logger.log("IAP::dispose() Destroying helper.");
        if (helper != null) {
            helper.disposeWhenFinished();
            // Each billing listener checks this field, so callbacks that arrive after dispose are
            // dropped.
            helper = null;
        }
    }

    void consumePurchase(Purchase purchase) {
        // Always posted to the UI thread, since PurchaseTask may call this from its background
        // thread.
        activity.runOnUiThread(new ProvisionTask(this, purchase));
    }

    void provisionProduct(String sku) {
        if (listener != null) {
            // An unknown SKU provisions nothing.
            for (int i = 0; i < productIds.length; i++) {
                if (sku.equals(productIds[i])) {
                    if (listener != null) {
                        listener.onStatus(i);
                    }
                    break;
                }
            }
        }
    }

    final void reportError(String message) {
        // Read once so the check and the call use the same listener even if PurchaseTask replaces
        // it from another thread.
        PromoteCallback listener = this.listener;
        if (listener != null) {
            listener.onLink(message);
        }
    }

}
