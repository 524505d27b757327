// Stand-in for the Tapjoy SDK, written for this game from its calls; no Tapjoy code. It serves no
// ads and reaches no server: content and the currency balance exist only when a test sets them.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Connection and virtual currency. Connecting always succeeds; the answer and the currency answers
 * come later on the main looper, as from a server. Every call is safe before connect.
 */
public class Tapjoy {
    /**
     * A fixed name; the real name is the one set up for the app on Tapjoy's side.
     */
    static final String CURRENCY_NAME = "coins";

    private static boolean connected;
    private static int balance;
    /** Content a test made available, by placement name: the currency each piece earns, in order. */
    private static final Map<String, ArrayDeque<Integer>> content = new HashMap<String, ArrayDeque<Integer>>();

    public static boolean connect(Context context, String sdkKey, Hashtable<String, Object> flags,
            final TJConnectListener listener) {
        // Succeeds without checking the SDK key; the real connect can call onConnectFailure.
        post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                if (listener != null) {
                    listener.onConnectSuccess();
                }
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Empty here; the real SDK tracks sessions with these calls.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onGetCurrencyBalanceResponseFailure("Not connected");
                } else {
                    listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
                }
            }
        });
    }

    /**
     * Takes the amount off the balance; fails when not connected, the amount is not positive or the
     * balance is too low.
     */
    public static void spendCurrency(final int amount, final TJSpendCurrencyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onSpendCurrencyResponseFailure("Not connected");
                } else if (amount <= 0 || amount > balance) {
                    listener.onSpendCurrencyResponseFailure("Balance too low");
                } else {
                    balance -= amount;
                    listener.onSpendCurrencyResponse(CURRENCY_NAME, balance);
                }
            }
        });
    }

    /** Test hook: sets the currency balance the user holds. */
    public static void setCurrencyBalanceForTest(int newBalance) {
        balance = newBalance;
    }

    /**
     * Test hook: makes one piece of content available to placements of that name (the game uses
     * "ninja_offerwall", "ninja_video_ads" and "ninja_interstitial"). Watching it adds
     * currencyEarned to the balance.
     */
    public static void addContentForTest(String placementName, int currencyEarned) {
        ArrayDeque<Integer> queue = content.get(placementName);
        if (queue == null) {
            queue = new ArrayDeque<Integer>();
            content.put(placementName, queue);
        }
        queue.add(currencyEarned);
    }

    /** Test hook: back to the state of a fresh install: not connected, no balance, no content. */
    public static void resetForTest() {
        connected = false;
        balance = 0;
        content.clear();
    }

    static boolean hasContent(String placementName) {
        ArrayDeque<Integer> queue = content.get(placementName);
        return queue != null && !queue.isEmpty();
    }

    /** Uses up the next piece of content of that name and credits what it earns. */
    static void watchContent(String placementName) {
        // Credits silently; the real SDK reports earned currency to an earned-currency listener,
        // which this stub lacks.
        balance += content.get(placementName).poll();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
