/*
 * Checks the ads a player meets: the AdMob banner's place and when it shows, the game-over
 * interstitial order, the in-house promote's store link, and the video offer's coin rewards.
 * banner, interstitial and tapjoyInterstitial are package-private so AdRulesTest reads the same
 * objects; a null banner means the view was never added.
 */
package com.cydanex.ninja.roa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteScene;
import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.GameScene;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void tearDown() {
        Ui.realRolls();
    }

    static View banner(Player player) {
        // Scans the root layout's direct children for the first AdView; the game view itself is
        // child 0.
        ViewGroup root = player.activity.getRootLayout();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AdView) {
                return root.getChildAt(i);
            }
        }
        return null;
    }

    /** The game's AdMob interstitial: loaded until shown. */
    static InterstitialAd interstitial() throws Exception {
        // Two steps: the admob object held in AdManager's static field, then its interstitial.
        return Fields.get(Ui.staticField(AdManager.class, "admob"), "interstitial");
    }

    /** The game's Tapjoy interstitial placement: content ready until shown. */
    static TJPlacement tapjoyInterstitial() throws Exception {
        // The static placement field of TapjoyManager, cast to TJPlacement.
        return (TJPlacement) Ui.staticField(TapjoyManager.class, "interstitialPlacement");
    }

    @Test
    public void bannerShowsBottomCentreOverPanelsAndHidesInPlay() {
        Ui.returning(1);
        Player player = Player.atMainMenu();
        View banner = banner(player);
        // On the main menu the banner is in the layout but INVISIBLE, not removed.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        Ui.tap(player, "RecordButtonListener");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // getRules is indexed by verb; RelativeLayout.TRUE at ALIGN_PARENT_BOTTOM and at
        // CENTER_HORIZONTAL pins the banner to the bottom centre.
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        Ui.tap(player, "RecordsBackListener");
        assertEquals(View.INVISIBLE, banner.getVisibility());

        Ui.tap(player, "StartButtonListener");
        assertEquals("cutscene", View.INVISIBLE, banner.getVisibility());
        Ui.tap(player, "SkipClickListener");
        // State 0 is play, reached once the cutscene is skipped.
        assertEquals(0, GameScene.getCurrentState());
        assertEquals("in play", View.INVISIBLE, banner.getVisibility());
        Ui.playToGameOver(player);
        assertEquals("GameOverScene", Ui.top(player));
        // Game over is a panel again, so the banner shows.
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void gameOverShowsTheTapjoyInterstitialElseAdMobs() throws Exception {
        Ui.returning(4); // the run makes 5 games, the fewest for ads (and under 10: no review prompt)
        Player player = Player.atMainMenu();
        Tapjoy.addContentForTest("ninja_interstitial", 0);
        InterstitialAd.addAdForTest();
        // Both are ready before the first game so the order in which they are used can be seen.
        assertTrue(tapjoyInterstitial().isContentReady());
        assertTrue(interstitial().isLoaded());

        Ui.playToGameOver(player);
        assertEquals("GameOverScene", Ui.top(player));
        // The first game over uses Tapjoy's content and leaves AdMob's loaded; the second uses
        // AdMob's.
        assertFalse("Tapjoy's shown first", tapjoyInterstitial().isContentReady());
        assertTrue(interstitial().isLoaded());

        Ui.playToGameOver(player);
        assertEquals("GameOverScene", Ui.top(player));
        assertFalse("then AdMob's", interstitial().isLoaded());
    }

    @Test
    public void menuEntryShowsTheInHousePromoteWhoseImageOpensTheStore() {
        Ui.returning(5);
        Player player = Player.start();
        Ui.passRolls();
        player.tapPlay();
        player.idle(3);
        // The entry right after Play shows nothing; the promote comes on the next entry.
        assertEquals("the first entry shows nothing", "MainMenuScene", Ui.top(player));

        Ui.tap(player, "RecordButtonListener");
        Ui.tap(player, "RecordsBackListener");
        assertSame(PromoteScene.getInstance(), player.top());
        // promoteSprite is the image; a tap on its middle opens the store, and three seconds later
        // the menu is back.
        player.tap(Fields.get(player.top(), "promoteSprite"));
        player.idle(3);
        assertEquals("market://details?id=com.cydanex.ninja.zombie3", Ui.opened(player));
        assertEquals("MainMenuScene", Ui.top(player));
    }

    @Test
    public void theVideoOfferPays1000ThenThe200OfTheNextVideos() {
        Ui.returning(1); // too few games for other ads at menu entry
        Player player = Player.start();
        Ui.passRolls(false); // the first offer is shown whatever the coin flip
        UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);
        player.tapPlay();
        player.idle(3);
        assertEquals("WatchVideoScene", Ui.top(player));
        // rewardText shows the amount as a string; the first offer pays 1000.
        assertEquals("1000", Player.text(player.top(), "rewardText"));
        Ui.tap(player, "YesClickListener");
        assertEquals("MainMenuScene", Ui.top(player));
        // The balance is exactly 1000, so nothing else was paid before the video.
        assertEquals(1000, GameData.getInstance().getCoins());
        Ui.realRolls();

        // Offered again once another game was played.
        Ui.playToGameOver(player);
        // A fresh completed video for the second offer.
        UnityAds.addVideoForTest(UnityAds.FinishState.COMPLETED);
        Ui.passRolls();
        Ui.tap(player, "GameOverHomeListener");
        assertEquals("WatchVideoScene", Ui.top(player));
        assertEquals("200", Player.text(player.top(), "rewardText"));
        // Compared with the balance just before, since the played game may have paid coins of its
        // own.
        int coins = GameData.getInstance().getCoins();
        Ui.tap(player, "YesClickListener");
        assertEquals(coins + 200, GameData.getInstance().getCoins());
    }
}
