// Stand-in for the in-app billing helper, written for this game from its calls (see IabHelper.java).
package com.android.vending.billing.util;

public class IabException extends Exception {
    /**
     * Keeps no result, unlike the library class, whose getResult returns it.
     */
    public IabException(IabResult result) {
        super(result.toString());
    }
}
