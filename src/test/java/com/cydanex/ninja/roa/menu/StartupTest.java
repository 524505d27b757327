/*
 * Drives the app from launch through the splash and loading screens into the main menu, with
 * Robolectric running the activity and Player feeding it frames, taps, back presses and lifecycle
 * calls. Each test gets its Player from one of Player's entry points (launch, start, atMainMenu).
 * It reads results from the top scene's class name, the static GameScene state and static
 * singletons such as TimeManager and GameData. These singletons and MathUtils.random outlive a
 * single test, so the teardown puts real rolls back after every test.
 */
package com.cydanex.ninja.roa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.common.ads.PromoScene;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.billing.BillingManager;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.SplashScene;
import com.cydanex.ninja.roa.util.TimeManager;
import com.cydanex.ninja.roa.util.UnityAdsUtils;
import com.jirbo.adcolony.AdColony;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Runs after every test, failed ones included, so rolls that Ui.passRolls made always pass
     * cannot carry into the next test.
     */
    @After
    public void tearDown() {
        Ui.realRolls();
    }

    @Test
    public void loadingScreenFollowsTheSplashListsPromosAndLetsThePlayerIn() {
        Player.resetStandIns();
        // Launching leaves the splash on top before any frame has run.
        Player player = Player.launch(null);
        assertEquals(SplashScene.class, player.top().getClass());
        // One update of about a frame (0.016 s) is not enough to leave the splash, as the next
        // assertion checks.
        player.activity.getEngine().onUpdate(0.016f);
        assertEquals("the splash's first frame", SplashScene.class, player.top().getClass());
        // After 0.05 s more the loading screen is on top, a PromoScene whose play button stays
        // hidden while its loading sprite shows.
        player.idle(0.05f);
        PromoScene loading = (PromoScene) player.top();
        IEntity play = Fields.get(loading, "playButton");
        assertFalse(play.isVisible());
        assertTrue(Fields.<IEntity>get(loading, "loadingSprite").isVisible());

        // Four more seconds finish loading, which swaps the loading sprite for the play button.
        player.idle(4);
        assertTrue(play.isVisible());
        assertFalse(Fields.<IEntity>get(loading, "loadingSprite").isVisible());
        // Back on the loading screen neither finishes the activity nor moves GameScene's state
        // from -1.
        player.back();
        assertEquals(-1, GameScene.getCurrentState());
        assertFalse(player.activity.isFinishing());

        // The list starts below the header; the second entry of gfx/app.txt.
        IEntity list = loading.getChildByIndex(0);
        // A tap 80 px below the list's top lands on its second entry, and Ui.opened reads the link
        // from the next started activity's data.
        player.tapAt(100, list.getY() + 80);
        assertEquals("market://details?id=com.cydanex.ninja.panda", Ui.opened(player));

        // The tall side image lets the player in, as Play does.
        player.tap(loading.getChildByIndex(1));
        // One second after the tap the state is 5 with MainMenuScene on top, the same pairing the
        // other tests see at the main menu.
        player.idle(1);
        assertEquals(5, GameScene.getCurrentState());
        assertEquals("MainMenuScene", Ui.top(player));
    }

    @Test
    public void servicesAndServerTimeStartWhenLoadingEnds() throws Exception {
        // The stub server's clock is fixed at this instant, so the synced time can be checked
        // against it below.
        ZonedDateTime serverNow = ZonedDateTime.of(2031, 7, 9, 15, 30, 0, 0, ZoneId.systemDefault());
        StubServer server = StubServer.start(Clock.fixed(serverNow.toInstant(), ZoneId.systemDefault()));
        // Points the game's hosts at the stub server; the finally block clears this and stops the
        // server, even when an assertion fails.
        LocalHostsSetting.pointAt(server);
        try {
            Player player = Player.start();
            // Waits in real time for the background fetch, up to the five-second limit in
            // Ui.synced.
            Ui.synced(player);
            // Started as loading ends, the loading screen still up: its Play needs the time sync.
            assertEquals("PromoScene", Ui.top(player));

            // The 60000 ms delta allows for the time that passes between the sync and this read.
            assertEquals(serverNow.toInstant().toEpochMilli(), TimeManager.getInstance().getCurrentTime(), 60000);
            assertTrue(Tapjoy.isConnected());
            assertNotNull(BillingManager.getInstance());
            // A finished video is queued in Unity Ads before hasAd, and one in AdColony before
            // isAdReady, so these checks see services that were started while loading.
            UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);
            assertTrue(UnityAdsUtils.hasAd());
            AdColony.addVideoForTest(true, 5);
            assertTrue(AdColonyManager.isAdReady());
        } finally {
            server.stop();
            LocalHostsSetting.clear();
        }
    }

    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        Player player = Player.atMainMenu();
        // Each row pairs a main menu button's listener with the scene its tap opens. After each
        // one, back and three seconds of idle must return to MainMenuScene, and the listener name
        // is the assertion message.
        String[][] buttons = {
            {"RecordButtonListener", "RecordsScene"},
            {"QuestButtonListener", "MissionShopScene"},
            {"PowerupButtonListener", "ShopMenuScene"},
            {"SettingButtonListener", "OptionsScene"},
        };
        for (String[] button : buttons) {
            Ui.tap(player, button[0]);
            assertEquals(button[1], Ui.top(player));
            player.back();
            player.idle(3);
            assertEquals(button[0], "MainMenuScene", Ui.top(player));
        }
        // Start goes through the cutscene rather than straight into a run.
        Ui.tap(player, "StartButtonListener");
        assertEquals("CutsceneScene", Ui.top(player));
    }

    @Test
    public void enteringTheMenuShowsATapjoyRewardFirstThenTheVideoOffer() {
        Player.saved("ninjai_played", 1); // a game played since the last video offer
        // The saved count is written before start so the game reads it on launch.
        Player player = Player.start();
        // Every chance roll passes from here on, so offers that depend on a roll are not left to
        // luck.
        Ui.passRolls();
        // Coins earned in Tapjoy offers meanwhile; the balance is checked when the app comes back.
        Tapjoy.setCurrencyBalanceForTest(300);
        // A pause and resume is the app coming back, and half a second of idle lets the balance
        // check land before Play is tapped.
        player.controller.pause().resume();
        player.idle(0.5f);
        UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);

        player.tapPlay();
        player.idle(3);
        assertEquals("RewardPanel", Ui.top(player));
        // The 300 coins reach GameData and the reward panel's message, and this panel is shown
        // first on entering the menu.
        assertTrue(Player.text(player.top(), "messageText").startsWith("YOU HAVE RECEIVED\n    300\n"));
        assertEquals(300, GameData.getInstance().getCoins());

        Ui.tap(player, "RewardNoListener");
        assertEquals("no offer right after the reward", "MainMenuScene", Ui.top(player));

        // Opening and leaving the records screen is the next return to the menu, and this time the
        // video offer shows.
        Ui.tap(player, "RecordButtonListener");
        Ui.tap(player, "RecordsBackListener");
        assertEquals("WatchVideoScene", Ui.top(player));
        Ui.tap(player, "NoClickListener");
        assertEquals("MainMenuScene", Ui.top(player));
    }

    @Test
    public void theAppGoesToTheBackgroundAndComesBackWhereItWas() {
        Player player = Player.atMainMenu();
        Ui.tap(player, "RecordButtonListener");

        // A full background and return cycle: after a second of idle the records screen and state
        // 5 are still there.
        player.controller.pause().stop().restart().start().resume();
        player.idle(1);
        assertEquals("RecordsScene", Ui.top(player));
        assertEquals(5, GameScene.getCurrentState());
        // A result from a screen outside the game (Play Games) goes past billing to the activity.
        Intent games = new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        // Request code 9001 comes back cancelled with no data, and the records screen stays on
        // top.
        player.activity.startActivityForResult(games, 9001);
        Shadows.shadowOf(player.activity).receiveResult(games, Activity.RESULT_CANCELED, null);
        assertEquals("RecordsScene", Ui.top(player));

        // Takes the activity through to destroy; isDestroyed confirms that it got there.
        player.controller.pause().stop().destroy();
        assertTrue(player.activity.isDestroyed());
    }
}
