/*
 * Checks the shop's FREE COINS tab, where each offer row's buy button leads to a video, a store
 * link or an offer wall. Coins are paid either in the same step or after the activity is paused
 * and resumed, as it would be when returning from another app. Each test opens the tab with
 * Find.openShop and taps a row's buyButton. It then fakes what happens outside the game through
 * the ad libraries' test hooks and Robolectric's shadows: an installed package, a started intent,
 * or a pause and resume. Finally it checks the balance, the coin label and the saved offer keys in
 * PreferenceStore.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** FREE COINS: the offer rows (0 daily video, 1 to 4 install and run, 5 sponsored, 6 like, 7 review). */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {
    /**
     * The tab index passed to every Find call in this class.
     */
    private static final int TAB = ShopMenuScene.TAB_FREECOINS;

    @Test
    public void dailyVideoRowPaysOnceWatched() {
        Player p = Player.atMainMenu();
        ShopMenuScene shop = openWithAVideo(p);
        IEntity video = Find.row(shop, TAB, "offerAdapter", 0);
        assertEquals("DAILY VIDEO", Player.text(video, "titleText"));
        // The count label pads the amount with spaces, so the whole string is compared exactly.
        assertEquals("WATCH TO GET       1000", Player.text(video, "countText"));

        p.tap(Fields.get(video, "buyButton"));
        p.idle(0.5f);
        assertEquals(1000, GameData.getInstance().getCoins());
        assertEquals("1000", Player.text(shop.getCoinsText()));
        // Watching the video is counted in preferences as well as being paid.
        assertEquals(1, PreferenceStore.getInstance().getVideoCount());
    }

    @Test
    public void dailyVideoRowOffersARetryWhenTheVideoIsGoneByTheTap() {
        Player p = Player.atMainMenu();
        IEntity video = Find.row(openWithAVideo(p), TAB, "offerAdapter", 0);
        // Clears the video only after the row has been shown as having one, so the tap meets a
        // missing video.
        UnityAds.resetForTest(); // the video the row was shown for is no longer there

        p.tap(Fields.get(video, "buyButton"));
        assertEquals("NO VIDEO AVAILABLE", Player.text(video, "messageText"));
        assertTrue(Fields.<IEntity>get(video, "retryButton").isVisible());
    }

    @Test
    public void installAndRunOfferPaysOnceTheAppIsInstalled() {
        Player p = Player.atMainMenu();
        ShopMenuScene shop = Find.openShop(p, TAB);
        // Row 1 opens the store page of the app to install.
        p.tap(getButton(shop, 1));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.cydanex.ninja.zombie3", link.getDataString());
        // Coming back without having installed the app pays nothing.
        p.controller.pause().resume();
        p.idle(0.5f);
        assertEquals(0, GameData.getInstance().getCoins());

        // Once the package is installed, the next resume pays 2000.
        install(p, "com.cydanex.ninja.zombie3");
        p.controller.pause().resume();
        p.idle(0.5f);
        assertEquals(2000, GameData.getInstance().getCoins());
        assertEquals("2000", Player.text(shop.getCoinsText()));
        // The list drops from eight rows to seven, since the offer has been taken and its key
        // saved as "1".
        assertEquals(7, ((ShapeList<?>) Fields.get(Find.tab(shop, TAB), "offerAdapter")).getCount());
        assertEquals("1", PreferenceStore.getInstance().getString("key_002", null));
    }

    @Test
    public void sponsoredRowShowsTheOfferWallWhoseEarningsComeBackOnTheNextMenuEntry() {
        Player p = Player.atMainMenu();
        // Queues 300 coins of offer wall earnings before the shop opens.
        Tapjoy.addContentForTest("ninja_offerwall", 300);
        ShopMenuScene shop = Find.openShop(p, TAB);
        // Scrolls the list up 250 px so that row 5 can be tapped.
        p.swipe(300, 400, 0, -250);
        p.idle(1);
        p.tap(getButton(shop, 5));
        p.idle(0.5f);
        // Tapping the sponsored row credits nothing by itself.
        assertEquals(0, GameData.getInstance().getCoins());

        // Going back to the menu collects the earnings and shows them in the reward panel, for a
        // balance of 300.
        p.tap(Player.button(shop, "ShopMenuBackListener"));
        p.idle(2);
        assertSame(RewardPanel.getInstance(), p.top());
        assertTrue(Player.text(RewardPanel.getInstance(), "messageText").contains("300"));
        assertEquals(300, GameData.getInstance().getCoins());
    }

    @Test
    public void likeAndReviewRowsOpenTheirLinksAndMarkTheOffersTaken() {
        Player p = Player.atMainMenu();
        ShopMenuScene shop = Find.openShop(p, TAB);
        // Scrolls 300 px, far enough for rows 6 and 7.
        p.swipe(300, 400, 0, -300);
        p.idle(1);
        p.tap(getButton(shop, 6));
        assertEquals(Intent.ACTION_VIEW,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        p.controller.pause().resume();
        p.idle(0.5f);
        // The like row pays 500 after the resume, and its key is saved as "1".
        assertEquals(500, GameData.getInstance().getCoins());
        assertEquals("1", PreferenceStore.getInstance().getString("key_fb_reward", null));

        // Row 7 opens the game's own store page.
        p.tap(getButton(shop, 7));
        assertEquals("market://details?id=com.cydanex.ninja.roa",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        p.controller.pause().resume();
        p.idle(0.5f);
        // The review row adds no coins: the balance stays at the 500 from the like row, and only
        // key_001 is saved.
        assertEquals(500, GameData.getInstance().getCoins());
        assertEquals("1", PreferenceStore.getInstance().getString("key_001", null));
    }

    /** Opens FREE COINS with a video to watch, once the daily video row has asked for it. */
    private static ShopMenuScene openWithAVideo(Player p) {
        // Queues one video that ends in the COMPLETED state, which is what lets the watch pay.
        UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);
        ShopMenuScene shop = Find.openShop(p, TAB);
        // The row asks for a video after a random 1 to 3 s.
        p.idle(3.5f);
        return shop;
    }

    private static IEntity getButton(ShopMenuScene shop, int row) {
        return Fields.get(Find.row(shop, TAB, "offerAdapter", row), "buyButton");
    }

    /** Installs an app with a launcher activity, as the store would. */
    private static void install(Player p, String packageName) {
        // Registers the package and a Main activity with a MAIN and LAUNCHER filter. That way the
        // package has a launcher entry in the shadow package manager when the game checks for it
        // after resume.
        ShadowPackageManager pm = shadowOf(p.activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, filter);
    }
}
