// Stand-in for the in-app billing helper, written for this game from its calls; no store code. It
// reaches no store and checks no key: setup succeeds, nothing is owned, and every purchase flow
// ends unpaid (cancelled by the user) unless a test's own call lets the next one go through. It
// also answers the verification server's question whether it issued a purchase token.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Setup, inventory, purchase and consumption. Results go to the listener on the calling thread.
 * What was bought and not yet consumed stays owned, across helpers, as it would in a store account.
 */
public class IabHelper {
    static final int RESULT_OK = 0;
    static final int RESULT_ITEM_NOT_OWNED = 8;
    static final int RESULT_NOT_SET_UP = -1001;
    static final int RESULT_USER_CANCELLED = -1005;

    /** Owned, unconsumed purchases by sku. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    /** Every purchase issued, consumed or not, as its package, sku and token. */
    private static final Set<List<String>> issued = new HashSet<List<String>>();
    /** Purchase flows that a test let go through and that have not run yet. */
    private static int approvedPurchases;

    private final String packageName;

    private boolean setupDone;
    private boolean disposed;
    private boolean asyncInProgress;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an operation starts while another one is still running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /** Purchases are issued for the context's package. The key is never checked. */
    public IabHelper(Context context, String base64PublicKey) {
        packageName = context.getPackageName();
    }

    /**
     * Always succeeds at once, before returning; the library's helper binds to the billing service
     * and may report a failure later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(RESULT_OK, "Billing ready"));
    }

    /** No store activity is ever started, so no result belongs to the helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
        disposed = true;
    }

    /**
     * Throws the checked IabException when not set up or disposed, where the library's helper
     * throws IllegalStateException.
     */
    public Inventory queryInventory() throws IabException {
        if (!setupDone || disposed) {
            throw new IabException(new IabResult(RESULT_NOT_SET_UP, "Billing not set up"));
        }
        synchronized (owned) {
            return new Inventory(owned);
        }
    }

    /**
     * Ends unpaid (user cancelled, no purchase) unless a test approved a purchase; an approved one
     * becomes owned with a new token and is reported as a success.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        // Setup and disposal are never checked here, unlike the library's helper, which throws
        // IllegalStateException for both.
        startAsync("launchPurchaseFlow");
        Purchase purchase = null;
        synchronized (owned) {
            if (approvedPurchases > 0) {
                approvedPurchases--;
                purchase = new Purchase(sku, UUID.randomUUID().toString());
                owned.put(sku, purchase);
                issued.add(Arrays.asList(packageName, sku, purchase.getToken()));
            }
        }
        asyncInProgress = false;
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELLED, "Cancelled by the user"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Purchased"), purchase);
        }
    }

    /** Consumes an owned purchase (same sku and token); anything else is reported as not owned. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        // Also skips the setup and disposal checks that the library's consumeAsync makes.
        startAsync("consume");
        boolean consumed;
        synchronized (owned) {
            Purchase current = owned.get(purchase.getSku());
            consumed = current != null && current.getToken().equals(purchase.getToken());
            if (consumed) {
                owned.remove(purchase.getSku());
            }
        }
        asyncInProgress = false;
        listener.onConsumeFinished(purchase, consumed
                ? new IabResult(RESULT_OK, "Consumed " + purchase.getSku())
                : new IabResult(RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase.getSku()));
    }

    private synchronized void startAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException(operation + " refused: another operation is running");
        }
        asyncInProgress = true;
    }

    /** Whether this token was issued for this sku of this package. */
    public static boolean isIssued(String packageName, String sku, String token) {
        synchronized (owned) {
            return issued.contains(Arrays.asList(packageName, sku, token));
        }
    }

    /** Test hook: the next purchase flow goes through (paid) instead of ending unpaid. */
    public static void approveNextPurchaseForTest() {
        synchronized (owned) {
            approvedPurchases++;
        }
    }

    /** Test hook: nothing issued, owned or approved. */
    public static void resetForTest() {
        synchronized (owned) {
            issued.clear();
            owned.clear();
            approvedPurchases = 0;
        }
    }
}
