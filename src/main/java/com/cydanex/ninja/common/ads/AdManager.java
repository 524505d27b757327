/*
 * Decides when to show an ad or an in-house promo, and which one. Every path that shows something
 * waits for the tutorial flag. init stores the activity and resets the counters. loadAdIds then
 * builds the AdmobUtils banner and interstitial, so admob stays null before that call or when ads
 * are off. showLocalAds picks a PROMOTE_APPS row by weight, skipping installed apps and, for local
 * calls, rows whose stored dismiss count has reached DISMISS_LIMIT, and shows it in PromoteScene.
 * With no pick it falls back to showInterstitial, which tries TapjoyManager before AdMob.
 * localPromoteCounter is shared by both paths and paces how often local calls show anything.
 */
package com.cydanex.ninja.common.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.AdSize;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.entity.scene.Scene;
import org.andengine.util.call.Callback;

import java.util.List;

public class AdManager {
    /**
     * A row whose stored dismiss count is at least this is left out of local picks in
     * showLocalAds; non-local picks treat the count as 0.
     */
    public static final int         DISMISS_LIMIT   = 3;

    /**
     * Compared with '>', so showPromoteAds allows local shows while promoteShowCount is 0 through
     * 5, six in all; showLocalAds applies the same test to localPromoteCounter.
     */
    private static final int        MAX_PROMOTE_SHOWS = 5;
    
    /**
     * enabled comes from AppSettings in init and is cleared by disableAds. hasPromo is set when
     * loadAdIds picks the in-house banner, and showLocalAds clears it once the primary app is
     * found installed.
     */
    public static boolean           enabled, hasPromo;

    // promote
    public static String[][]    PROMOTE_APPS    = {
        {"zombieage3", "zombie_age3_960x560.png", "com.cydanex.ninja.zombie3", "50", "960", "560"},
        {"pandarun", "pandarun_740x500.png", "com.cydanex.ninja.panda", "10", "740", "500"},
        {"mythofpirate", "mythofpirates_660x480.png", "com.cydanex.ninja.gmop", "10", "660", "480"},
        {"heroesreborn", "epic_heroes_war_740x500.png", "com.divmob.heroesreborn&referrer=utm_source%3Dninjarevenge%26utm_campaign%3D24nov2015", "30", "720", "500"},
    };

    /**
     * Columns match the first three of a PROMOTE_APPS row: preference key, image name under
     * apppromote2/, and store id. A store id may carry a '&' suffix that isAppInstalled strips. In
     * PROMOTE_APPS the fourth column is the row's integer pick weight.
     */
    public static String[]    PRIMARY_APP    = {
        "zombieage3", "zombie_age3_960x560.png", "com.cydanex.ninja.zombie3"
    };

    /**
     * Null until loadAdIds runs with ads enabled; each use below is behind a null check.
     */
    private static AdmobUtils admob;
    private static RGame gameActivity;

    private static int promoteShowCount;
    /**
     * promoteShowCount counts local showPromoteAds calls that reached showNonLocalInterstitial.
     * localPromoteCounter paces local shows and is only set to 1 or incremented after init; at 0,
     * the next local pick or local interstitial request only sets it to 1 and shows nothing.
     */
    private static int localPromoteCounter;

    /**
     * Must run before loadAdIds, which reads gameActivity. Resets both counters and hasPromo, so
     * calling it again restarts all pacing.
     */
    public static void init(RGame game) {
        gameActivity = game;
        promoteShowCount = 0;
        localPromoteCounter = 0;
        enabled = true;
        if (!AppSettings.getInstance().isAdsVisible()) {
            enabled = false;
        }

        hasPromo = false;
    }

    /**
     * Does nothing when ads are disabled, so admob stays null and every interstitial path
     * returns false. pInHouse picks the in-house banner id and sets hasPromo.
     */
    public static void loadAdIds(boolean pInHouse)
    {
        if (!enabled)
        {
            return;
        }
        
        admob = new AdmobUtils();
        // google
        int screenSize  = gameActivity.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        String adBannerId   = "YOUR_BANNER_AD_UNIT_ID";
        if (pInHouse)
        {
            adBannerId   = "YOUR_INHOUSE_BANNER_AD_UNIT_ID";
            hasPromo = true;
        }
        else
        {
            hasPromo = false;
        }
        Logger.log("AdManager::loadIds() - bannerId = ", adBannerId, " pInHouse = ", pInHouse);
        String adInterstitialId   = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        // XLARGE screens get the wider LEADERBOARD size; LARGE and every smaller or undefined size
        // get BANNER.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            admob.loadBanner(gameActivity, AdSize.LEADERBOARD, adBannerId, adInterstitialId);
        }
        else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            admob.loadBanner(gameActivity, AdSize.BANNER, adBannerId, adInterstitialId);
        }
        else {
            admob.loadBanner(gameActivity, AdSize.BANNER, adBannerId, adInterstitialId);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Skipped until the tutorial has been shown, so the banner, which loadBanner creates
     * invisible, stays hidden until then. pPosition is one of the AdmobUtils POSITION_ values.
     */
    public static void setBannerPosition(int pPosition)
    {
        if (enabled && admob != null && GameData.getInstance().isTutorialShown())
        {
            admob.setBannerPosition(pPosition);
        }
    }

    /**
     * Unlike setBannerPosition, this runs even with ads disabled, so disableAds and
     * PromoteModifierListener can hide an existing banner.
     */
    public static void hideBanner()
    {
        if (admob != null)
        {
            admob.hideBanner();
        }
    }

    /**
     * Local requests are paced by localPromoteCounter. At 0 the call sets it to 1 and returns
     * false without showing. Above 0 it tries TapjoyManager, then AdMob, and counts a success.
     * Non-local requests try the same two sources in the same order and leave the counter alone.
     */
    private static boolean showInterstitial(boolean pLocal)
    {
        if (!enabled)
        {
            return false;
        }
        if (admob == null || !GameData.getInstance().isTutorialShown())
        {
            return false;
        }
        if (pLocal)
        {
            if (localPromoteCounter > 0)
            {
                if (TapjoyManager.showInterstitial())
                {
                    localPromoteCounter++;
                    return true;
                }
                else
                {
                    boolean result = admob.showInterstitial();
                    if (result)
                    {
                        localPromoteCounter++;
                        return true;
                    }
                    return false;
                }
            }
            else
            {
                localPromoteCounter = 1;
                return false;
            }
        }
        else
        {
            boolean result  = TapjoyManager.showInterstitial();
            if (!result)
            {
                result  = admob.showInterstitial();
            }
            return result;
        }
    }
    /**
     * Local calls must pass four gates: ads enabled, under the show cap, Google platform, and at
     * least 5 recorded plays. Non-local calls skip all of them and also skip the random draw.
     */
    public static void showPromoteAds(RGame game, boolean pLocal){
        if (!GameData.getInstance().isTutorialShown())
        {
            return;
        }
        if (pLocal)
        {
            if (!enabled) {
                Logger.warn("AdManager::showPromoteAds", "ads was disabled");
                return;
            }
            if (promoteShowCount > MAX_PROMOTE_SHOWS) {
                Logger.warn("AdManager::showPromoteAds", "ads was show more than ", MAX_PROMOTE_SHOWS);
                return;
            }
            if (game.getPlatform() != PromoteProvider.PLATFORM_GOOGLE) {
                Logger.warn("AdManager::showPromoteAds", "not Google platform");
                return;
            }

            // A player with 4 or fewer recorded plays gets no local ad here.
            if (StatisticsManager.getInstance().getTotalPlayedTimes()<5){
                Logger.warn("AdManager::showPromoteAds","no review -> no ads");
                return;
            }
        }

        Logger.log("AdManager::showPromoteAds() - heyzapRatio = ", 50);
        int r = MathUtils.random(0, 99);
        Logger.log("AdManager::showPromoteAds() - r = ", r);
        // MathUtils.random(0, 99) is inclusive, so a local call passes for r in 0..49, 50 of 100
        // values.
        if (r < 50 || !pLocal)
        {
            showNonLocalInterstitial(game);
            if (pLocal)
            {
                // Counted once showNonLocalInterstitial has been called, since its outcome is not
                // reported back here.
                promoteShowCount++;
            }
        }
        else
        {
            Logger.warn("AdManager::showPromoteAds", "not enough ratio to show ad");
        }
    }
    /**
     * Tries, in order, the primary in-house app (when hasPromo is set and the counter is 0), then
     * a weighted pick from PROMOTE_APPS shown in PromoteScene, then showInterstitial.
     * PromoteScene.init must have run first. The non-local path skips the enabled, cap and
     * play-count gates and ignores dismiss counts.
     */
    public static boolean showLocalAds(RGame game, Scene parentScene, boolean pLocal) {
        Logger.log("AdManager::showLocalAds() - hasPromo = ", hasPromo, " -- mEnableAds = ", enabled, " -- GameData.getInstance().isTutorialCompleted() = ", GameData.getInstance().isTutorialShown());
        if (!GameData.getInstance().isTutorialShown() )
        {
            return false;
        }
        if (enabled)
        {
            
            if (hasPromo)
            {
                // The primary app can take this branch only while the counter is still 0. It gets
                // a slower 0.75 s fade, and moving the counter to 1 means this branch runs at most
                // once per init.
                if (localPromoteCounter == 0)
                {
                    if (!isAppInstalled(PRIMARY_APP[2], game)){
                        PromoteScene.getInstance().show(0.75f, parentScene ,"apppromote2/" + PRIMARY_APP[1], buildMarketLink(game.getPlatform(), PRIMARY_APP[2]), null);
                        localPromoteCounter++;
                        return true;
                    }
                    else
                    {
                        // Once the primary app is installed, hasPromo stays false, which also
                        // turns off the primary-app branch inside the weighted pick below.
                        hasPromo = false;
                    }
                }
            }
        }
        if (pLocal)
        {
            if (!enabled) {
                Logger.warn("AdManager::showPromoteAds", "ads was disabled");
                return false;
            }
            // Same '>' cap as showPromoteAds, but on localPromoteCounter, so local shows stop once
            // it passes 5.
            if (localPromoteCounter > MAX_PROMOTE_SHOWS) {
                Logger.warn("AdManager::showPromoteAds", "ads was show more than ", MAX_PROMOTE_SHOWS);
                return false;
            }
            if (StatisticsManager.getInstance().getTotalPlayedTimes()<5){
                Logger.warn("AdManager::showPromoteAds","no review -> no ads");
                return false;
            }
        }

        // With the counter at 0 or 1, r < 100 holds for every draw. From counter 2 on, only r in
        // 0..49 passes, half the draws.
        int localAdsRatio = 100;
        if (localPromoteCounter > 1)
        {
            localAdsRatio = 50;
        }
        Logger.log("AdManager::showPromoteAds() - localAdsRatio = ", localAdsRatio);
        int r = MathUtils.random(0, 99);
        Logger.log("AdManager::showPromoteAds() - r = ", r);
        if (r < localAdsRatio || !pLocal)
        {
            // eligibleRows packs the eligible row indices at the front, and eligibleCount counts them.
            int[] eligibleRows    = new int[PROMOTE_APPS.length];
            int eligibleCount    = 0;
            // Local calls add only eligible rows' weights. Non-local calls add every row's weight,
            // including installed rows that are not eligible, so their draw can land past all
            // eligible rows.
            int totalpossibility    = 0;
            for (int i=0; i<eligibleRows.length; i++)
            {
                eligibleRows[i]    = -1;
                if (!isAppInstalled(PROMOTE_APPS[i][2], game))
                {
                    // Per-row key is the row's first column plus _dimiss, the same key
                    // DismissCallback increments.
                    int count   = PreferenceStore.getInstance().getInt(PROMOTE_APPS[i][0]+"_dimiss", 0);
                    if (!pLocal)
                    {
                        // Non-local calls treat every uninstalled row as never dismissed.
                        count   = 0;
                    }
                    if (count < DISMISS_LIMIT)
                    {
                        eligibleRows[eligibleCount] = i;
                        eligibleCount++;
                        totalpossibility    += Integer.parseInt(PROMOTE_APPS[i][3]);
                    }
                    else 
                    {
                        if (!pLocal)
                        {
                            totalpossibility    += Integer.parseInt(PROMOTE_APPS[i][3]);
                        }
                    }
                }    
                else
                {
                    if (!pLocal)
                    {
                        totalpossibility    += Integer.parseInt(PROMOTE_APPS[i][3]);
                    }
                }
            }
            Logger.log("AdManager::showPromoteAds() - eligibleCount = ", eligibleCount, " - totalpossibility = ", totalpossibility);
            // No uninstalled, undismissed row is left, so fall back to an interstitial.
            if (eligibleCount <= 0)
            {
                return showInterstitial(pLocal);
            }
            //choose random promote
            int ratio   = MathUtils.random(0, totalpossibility);
            Logger.log("AdManager::showPromoteAds() - ratio = ", ratio);
            // Walks the eligible rows, adding their weights, and picks the first row whose running
            // sum reaches ratio. Example, local, nothing installed or dismissed: weights 50, 10,
            // 10, 30 give sums 50, 60, 70, 100 against a ratio drawn from 0..100 inclusive, so
            // ratio 55 picks the second row. Non-local with the first app installed: eligible sums
            // are 10, 20, 50 against a total of 100, so any ratio above 50 ends the loop.
            int currentpossibility  = 0;
            for (int i=0; i<eligibleCount; i++)
            {
                int checkRatio  = Integer.parseInt(PROMOTE_APPS[eligibleRows[i]][3]);
                Logger.log("AdManager::showPromoteAds() - currentpossibility + checkRatio = ", currentpossibility + checkRatio);
                if (ratio <= currentpossibility + checkRatio)
                {
                    // Non-local shows pass no close callback, so closing them raises no dismiss
                    // count.
                    if (!pLocal)
                    {
                        PromoteScene.getInstance().show(parentScene ,"apppromote2/" + PROMOTE_APPS[eligibleRows[i]][1], 
                                buildMarketLink(game.getPlatform(), PROMOTE_APPS[eligibleRows[i]][2]), null);    
                    }
                    else
                    {
                        // Fires from PromoteScene.back, which runs both for the close button and
                        // for a tap on the promo image.
                        Callback<Void> pListener = new DismissCallback(eligibleRows[i]);
                        // At counter 0 nothing is shown: the counter becomes 1 and the method
                        // still returns true below.
                        if (localPromoteCounter > 0)
                        {
                            if (hasPromo)
                            {
                                // tRatio is drawn from 0..5 inclusive, so the primary app replaces
                                // the pick less often as the counter grows. At counter 2 it is
                                // shown for tRatio 3, 4 or 5, three draws of six. If the primary
                                // app is installed, the pick is shown instead.
                                int tRatio  = MathUtils.random(0, 5);
                                if (localPromoteCounter < tRatio)
                                {
                                    if (!isAppInstalled(PRIMARY_APP[2], game)){
                                        PromoteScene.getInstance().show(0.5f, parentScene ,"apppromote2/" + PRIMARY_APP[1], buildMarketLink(game.getPlatform(), PRIMARY_APP[2]), null);
                                        localPromoteCounter++;
                                        return true;
                                    }
                                }
                            }
                            // show returns false while a promo is already up, and then the
                            // counter is not advanced. After a shown promo, the next AdMob
                            // interstitial attempt is skipped.
                            if (PromoteScene.getInstance().show(parentScene ,"apppromote2/" + PROMOTE_APPS[eligibleRows[i]][1], 
                                    buildMarketLink(game.getPlatform(), PROMOTE_APPS[eligibleRows[i]][2]), pListener))
                            {
                                if (admob != null)
                                {
                                    admob.setSkipNextShow(true);
                                }
                                localPromoteCounter++;
                            }
                        }
                        else
                        {
                            localPromoteCounter = 1;
                        }
                        Logger.log("AdManager::showLocalAds() mPromotionCounter = ", localPromoteCounter);
                    }
                    // Returned for every outcome of a pick, including when PromoteScene refused
                    // because a promo was already up.
                    return true;
                }
            
                currentpossibility  += checkRatio;
            }
            // Reached only when ratio exceeds every eligible running sum.
            return showInterstitial(pLocal);
        }
        else
        {
            Logger.warn("AdManager::showPromoteAds", "not enough ratio to show ad");
            return false;
        }
    }

    /**
     * The context argument is not read, and showInterstitial's result is dropped.
     */
    private static void showNonLocalInterstitial(Context context) {
        showInterstitial(false);
    }

    /**
     * Builds a store-app link for the platform; any other platform value returns null. This is the
     * link the promo image opens when tapped.
     */
    public static String buildMarketLink(int platform, String appId) {
        String link = null;
        switch (platform) {
            case PromoteProvider.PLATFORM_GOOGLE:
                link = "market://details?id=" + appId;
                break;
            case PromoteProvider.PLATFORM_AMAZON:
                link = "http://www.amazon.com/gp/mas/dl/android?p=" + appId;
                break;
            case PromoteProvider.PLATFORM_SAMSUNG:
                link = "samsungapps://ProductDetail/" + appId;
                break;
        }
        return link;
    }

    /**
     * Like buildMarketLink, but gives web addresses for Google and Samsung; an unknown platform
     * still returns null.
     */
    public static String buildStoreLink(int platform, String appId) {
        String link = null;
        switch (platform) {
            case PromoteProvider.PLATFORM_GOOGLE:
                link = "https://play.google.com/store/apps/details?id=" + appId;
                break;
            case PromoteProvider.PLATFORM_AMAZON:
                link = "http://www.amazon.com/gp/mas/dl/android?p=" + appId;
                break;
            case PromoteProvider.PLATFORM_SAMSUNG:
                link = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + appId;
                break;
        }
        return link;
    }

    /**
     * admob stays allocated, but showInterstitial and setBannerPosition both check enabled first,
     * so neither shows anything after this.
     */
    public static void disableAds() {
        enabled = false;
        if (admob != null) {
            admob.hideBanner();
        }
    }

    /**
     * True only when the package has a launch intent that resolves to at least one activity, so an
     * app with no launcher entry counts as not installed. Any exception, such as from a null uri,
     * gives false.
     */
    public static boolean isAppInstalled(String uri, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // A store referrer after '&' is not part of the package name.
            Intent promoteIntent = pm.getLaunchIntentForPackage(uri.split("&")[0]);
            if (promoteIntent == null) {
                return false;
            }
            List<ResolveInfo> list = pm.queryIntentActivities(promoteIntent, PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        }
        catch (Exception ex) {
            return false;
        }
    }
}
