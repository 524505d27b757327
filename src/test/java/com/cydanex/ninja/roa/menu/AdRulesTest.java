/*
 * Checks when entering the main menu shows an ad: not before the tutorial is done, before five
 * games, or with ads_removed set; an in-house promote that rotates apps by dismiss count; Tapjoy's
 * then AdMob's interstitial once every promoted app is retired; and a daily video cap reset by the
 * server's day. Ad readiness is read back through AdsTest's helpers, where a shown ad reads as no
 * longer ready.
 */
package com.cydanex.ninja.roa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cydanex.ninja.common.ads.PromoteScene;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    @After
    public void tearDown() {
        Ui.realRolls();
        LocalHostsSetting.clear();
    }

    /** Enters the main menu again by opening and closing the records. */
    private static void reenterMenu(Player player) {
        // Opening the records and going back lands on the main menu again, which counts as another
        // entry in these tests.
        Ui.tap(player, "RecordButtonListener");
        Ui.tap(player, "RecordsBackListener");
    }

    /** With every ad ready and every roll passing, three menu entries show no ad. */
    private static Player noAdsOnMenuEntries() throws Exception {
        Player player = Player.start();
        Ui.passRolls();
        // Both interstitials are made ready before Play, so an ad shown at any of the three
        // entries would leave one no longer ready.
        Tapjoy.addContentForTest("ninja_interstitial", 0);
        InterstitialAd.addAdForTest();
        player.tapPlay();
        player.idle(3);
        reenterMenu(player);
        reenterMenu(player);
        assertEquals("MainMenuScene", Ui.top(player));
        // Showing the Tapjoy interstitial uses up its content, so still ready means none was shown
        // across the three entries.
        assertTrue("no Tapjoy interstitial", AdsTest.tapjoyInterstitial().isContentReady());
        return player;
    }

    @Test
    public void menuAdsWaitForTheTutorialFivePlaysAndAdsNotRemoved() throws Exception {
        // Saved before Player.start so the first start reads it.
        Player.saved("ninjai_played", 9); // the tutorial not done yet
        Player player = noAdsOnMenuEntries();
        assertTrue(AdsTest.interstitial().isLoaded());
        Ui.tap(player, "RecordButtonListener");
        assertEquals("no banner before the tutorial", View.INVISIBLE, AdsTest.banner(player).getVisibility());
        // The first activity is destroyed before the next start.
        player.controller.pause().stop().destroy();

        Ui.returning(4); // one game short
        noAdsOnMenuEntries();
        assertTrue(AdsTest.interstitial().isLoaded());

        // With ads_removed set the banner view is never added, so banner returns null rather than
        // an INVISIBLE view.
        Ui.returning(9, "ads_removed", true); // as after a coin purchase
        player = noAdsOnMenuEntries();
        assertNull("no banner at all", AdsTest.banner(player));
    }

    @Test
    public void inHousePromoteRetiresAnAppAfterThreeDismissalsAndStopsAfterFiveShows() {
        Ui.returning(5);
        Player player = Player.start();
        Ui.passRolls();
        player.tapPlay();
        player.idle(3);
        // Six entries; a slot stays null when the promote is not the innermost scene at that
        // entry.
        String[] shown = new String[6];
        for (int i = 0; i < shown.length; i++) {
            reenterMenu(player);
            if (player.top() == PromoteScene.getInstance()) {
                shown[i] = Fields.get(player.top(), "linkUrl");
                // Closing the promote counts as a dismissal, kept in preferences per app.
                Ui.tap(player, "CloseListener");
            }
        }
        String zombie = "market://details?id=com.cydanex.ninja.zombie3";
        String panda = "market://details?id=com.cydanex.ninja.panda";
        // Three shows of the first app retire it at three dismissals, two of the second bring the
        // total to five, and the sixth entry shows no promote.
        assertEquals(java.util.Arrays.asList(zombie, zombie, zombie, panda, panda, null), java.util.Arrays.asList(shown));
        // The dismiss counters are read back under these key names from PreferenceStore.
        assertEquals(3, PreferenceStore.getInstance().getInt("zombieage3_dimiss", 0));
        assertEquals(2, PreferenceStore.getInstance().getInt("pandarun_dimiss", 0));
    }

    @Test
    public void withEveryPromotedAppDismissedTheMenuShowsTapjoysInterstitialThenAdMobs() throws Exception {
        // Every promoted app already has three dismissals, so the promote never shows and the
        // interstitials come next.
        Ui.returning(5, "zombieage3_dimiss", 3, "pandarun_dimiss", 3, "mythofpirate_dimiss", 3, "heroesreborn_dimiss", 3);
        Player player = Player.start();
        Ui.passRolls();
        Tapjoy.addContentForTest("ninja_interstitial", 0);
        InterstitialAd.addAdForTest();
        player.tapPlay();
        player.idle(3);
        assertTrue("the first entry shows nothing", AdsTest.tapjoyInterstitial().isContentReady());

        reenterMenu(player);
        assertEquals("MainMenuScene", Ui.top(player));
        // The second entry uses Tapjoy's content while AdMob's stays loaded; the third then shows
        // AdMob's.
        assertFalse(AdsTest.tapjoyInterstitial().isContentReady());
        assertTrue(AdsTest.interstitial().isLoaded());
        reenterMenu(player);
        assertFalse(AdsTest.interstitial().isLoaded());
    }

    @Test
    public void dailyVideosStopAtTenAndStartOverOnANewServerDay() throws Exception {
        // A fixed instant at 10:00 local time, so the saved time two hours earlier falls on the
        // same server day.
        ZonedDateTime today = ZonedDateTime.of(2030, 3, 4, 10, 0, 0, 0, ZoneId.systemDefault());
        StubServer server = StubServer.start(Clock.fixed(today.toInstant(), ZoneId.systemDefault()));
        LocalHostsSetting.pointAt(server);
        // Ten videos watched earlier today.
        Ui.returning(1, "video_counter", 10, "server_time", today.minusHours(2).toInstant().toEpochMilli());
        Player player = Player.start();
        Ui.synced(player);
        Ui.passRolls();
        // A completed video is queued, so the offer would show if the cap allowed it.
        UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);
        player.tapPlay();
        player.idle(3);
        // Ten videos already counted today: the menu shows no WatchVideoScene.
        assertEquals("no eleventh video today", "MainMenuScene", Ui.top(player));

        server.stop();
        // A new server whose clock is one day later; the first one is stopped before it starts.
        server = StubServer.start(Clock.fixed(today.plusDays(1).toInstant(), ZoneId.systemDefault()));
        LocalHostsSetting.pointAt(server);
        // The same activity is paused and resumed rather than restarted, then the next menu entry
        // checks the offer under the next day's time.
        player.controller.pause().resume();
        Ui.synced(player);
        reenterMenu(player);
        // On the next server day the cap no longer applies and the video offer shows.
        assertEquals("WatchVideoScene", Ui.top(player));
        server.stop();
    }
}
