/*
 * Static wrapper around the Tapjoy SDK for an offer wall, rewarded video and interstitial
 * placement plus virtual currency. init stores the activity, creates the listeners and connects,
 * but placements are created only by requestPlacements; until it runs the show methods find null
 * placements and do nothing. Balance checks and spending are gated by package-visible static
 * flags, and callback lets the game apply returned currency.
 */
package com.cydanex.ninja.common.ads;

import android.app.Activity;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyManager
{
    private static final String appKey = "YOUR_TAPJOY_SDK_KEY";
    private static final String offerwallName = "ninja_offerwall";
    private static final String videoAdsName = "ninja_video_ads";
    private static final String interstitialName = "ninja_interstitial";
    /**
     * Set only through setCallback; init does not set it.
     */
    static TapjoyCallback callback;
    /**
     * Set when a spend request is sent, so no second spend goes out while it stays true; init
     * clears it.
     */
    static boolean spendInProgress;
    /**
     * An unforced checkBalance proceeds only if this or balanceRequested is set; nothing here sets
     * it.
     */
    static boolean balanceCheckPending;
    /**
     * Set by every check that proceeds and cleared by spendCurrency with a zero or negative
     * quantity.
     */
    static boolean balanceRequested;

    public static void setCallback(TapjoyCallback callback)
    {
        TapjoyManager.callback = callback;
    }

    public interface TapjoyCallback
    {
        int claimPendingReturn();

        void setReturnState(int value, int balance);

        int addReturnCoins(int quantity);
    }

    private static Activity activity;
    private static TJPlacement offerwallPlacement;
    private static TJPlacement videoPlacement;
    private static TJPlacement interstitialPlacement;
    private static TJPlacementListener offerwallListener;
    private static TJPlacementListener videoListener;
    private static TJPlacementListener interstitialListener;


    public static void init(final RGame game)
    {
        activity = game;
        spendInProgress = false;

        offerwallListener = new OfferWallListener();
        videoListener = new VideoAdsListener();
        interstitialListener = new InterstitialListener();

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();

        Tapjoy.connect(game, appKey, connectFlags, new ConnectListener());
    }


    public static void onActivityStart(Activity activity)
    {
        Tapjoy.onActivityStart(activity);
    }

    public static void onActivityStop(Activity activity)
    {
        Tapjoy.onActivityStop(activity);
    }


    public static void showOfferWall()
    {
        if (isOfferWallReady())
        {
            offerwallPlacement.showContent();
        }
    }


    /**
     * True only when connected, the placement exists and its content is loaded; unlike
     * canShowVideo it never requests new content.
     */
    private static boolean isOfferWallReady()
    {
        boolean isConnected = Tapjoy.isConnected();
        Logger.log("TapJoyUtils::isOfferWallReady() isConnect", isConnected);

        if (isConnected && offerwallPlacement != null)
        {
            boolean canShow = offerwallPlacement.isContentReady();

            Logger.log("TapJoyUtils::isOfferWallReady() isContentReady", canShow);

            return canShow;
        }

        return false;
    }

    public static boolean isAnyAdReady()
    {
        // Video is checked first, so a connected but unloaded video placement also gets a content
        // request from this call.
        return canShowVideo() || isOfferWallReady();
    }

    public static boolean canShowVideo()
    {
        if (Tapjoy.isConnected() && videoPlacement != null)
        {
            boolean contentReady = videoPlacement.isContentReady();
            Logger.log("TapJoyUtils::canShowVideo() contentReady", contentReady);

            if (contentReady)
            {
                return true;
            }
            else
            {
                // Starts a load so a later call can succeed; this call still returns false.
                videoPlacement.requestContent();
            }
        }

        return false;
    }

    public static void showVideoOrOfferWall()
    {
        if (canShowVideo())
        {
            showVideo(null);
        }
        else
        {
            showOfferWall();
        }
    }

    public static boolean showInterstitial()
    {
        if (interstitialPlacement != null && interstitialPlacement.isContentReady())
        {
            interstitialPlacement.showContent();
            // Requests the next interstitial right after showing, so one is loading for the
            // following call.
            interstitialPlacement.requestContent();
            return true;
        }

        return false;
    }


    public static void showVideo(VideoResultListener listener)
    {
        if (canShowVideo())
        {
            videoPlacement.showContent();
        }
    }

    public static void refreshBalance()
    {
        checkBalance(true);
    }


    public static void checkBalance(boolean force)
    {
        // refreshBalance and requestPlacements always pass force, so only other unforced callers
        // are gated here.
        if (!balanceRequested && !balanceCheckPending && !force)
        {
            return;
        }

        balanceRequested = true;

        boolean isConnect = Tapjoy.isConnected();
        Logger.log("TapJoyUtils::checkBalance() isConnect", isConnect);

        // When not connected nothing is queried, but balanceRequested stays true, so a later
        // unforced check still proceeds.
        if (isConnect)
        {
            Tapjoy.getCurrencyBalance(new BalanceListener());
        }
    }

    static void requestPlacements()
    {
        // The balance check runs first; then each placement is created and starts loading, filling
        // fields that stay null before this.
        checkBalance(true);

        offerwallPlacement = new TJPlacement(activity, offerwallName, offerwallListener);
        offerwallPlacement.requestContent();

        videoPlacement = new TJPlacement(activity, videoAdsName, videoListener);
        videoPlacement.requestContent();

        interstitialPlacement = new TJPlacement(activity, interstitialName, interstitialListener);
        interstitialPlacement.requestContent();
    }


    static void spendCurrency(int quantity)
    {
        Logger.log("TapJoyUtils::spend quantity", quantity, "onSpending", spendInProgress);

        // A zero or negative quantity only clears balanceRequested and sends nothing; for example
        // spendCurrency(5) with no spend in progress sends 5 and blocks further spends until
        // spendInProgress is cleared.
        if (quantity <= 0)
        {
            balanceRequested = false;
        }

        if (quantity > 0 && !spendInProgress)
        {
            spendInProgress = true;

            Tapjoy.spendCurrency(quantity, new SpendListener(quantity));
        }
    }
}
