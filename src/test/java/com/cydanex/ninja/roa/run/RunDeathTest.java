/*
 * Tests what follows the hero's death: paying coins to revive, buying coins when short, letting
 * the offer run out into game over, and the review prompt. Runs sets up a player with a given coin
 * count and starts a run, and Fields reads the game's private scenes and texts. The purchase test
 * starts a StubServer and points the hosts setting at it. The After method clears that setting and
 * stops any server left in the field.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameOverScene;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.MainMenuScene;
import com.cydanex.ninja.roa.scene.ReviewAndLikeScene;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

/** Death, the revive offer, game over, the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class RunDeathTest {
    /**
     * Only the tests that need it set this; otherwise it stays null, which stopServer checks.
     */
    private StubServer server;

    @After
    public void stopServer() {
        LocalHostsSetting.clear();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The dialog inside the game's revive panel, which holds the cost and coin texts.
     */
    private static IEntity revivePanel(Player player) {
        return Fields.get(Fields.get(player.game(), "revivePanel"), "reviveDialog");
    }

    @Test
    public void fallenHeroIsRevivedForCoinsAndRunsOn() {
        Player player = Runs.returning(5000);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        Runs.die(player);
        assertEquals(0, hero.getHealth());
        assertEquals(Hero.STATE_DEAD, hero.getState());
        // A revive costs 1000, so the tap below takes 5000 down to 4000 in GameData and in the
        // saved ninjai_coins.
        assertEquals("1000", Player.text(revivePanel(player), "costText"));
        assertEquals("5000", Player.text(revivePanel(player), "coinsText"));

        player.tap(Player.button(player.top(), "ReviveButtonListener"));
        assertEquals(4000, GameData.getInstance().getCoins());
        assertEquals(4000, PreferenceStore.getInstance().getInt("ninjai_coins", 0));
        assertEquals(0, GameScene.getCurrentState());
        assertNull(player.game().getChildScene());
        // 225 health is what a fresh run gives, as the retry test shows, and the shield comes with
        // it; within 2 s the hero runs and the score rises again.
        assertEquals(225, hero.getHealth());
        assertTrue(hero.isShielded());
        int score = StatisticsManager.getInstance().getCurrentScore();
        player.idle(2);
        assertEquals(Hero.STATE_RUN, hero.getState());
        assertTrue(StatisticsManager.getInstance().getCurrentScore() > score);
    }

    @Test
    public void tooFewCoinsOfferACoinPackWhosePurchaseLetsTheHeroRevive() throws Exception {
        server = StubServer.start();
        LocalHostsSetting.pointAt(server);
        Player player = Runs.returning(300);
        Runs.startRun(player);
        Runs.die(player);
        player.tap(Player.button(player.top(), "ReviveButtonListener"));
        // With 300 coins the revive tap shows a RewardPanel asking for the 700 still needed out of
        // 1000. The state stays 17, and the offer is still up after 5 s, so its clock does not run
        // out while the panel shows.
        RewardPanel offer = RewardPanel.getInstance();
        assertSame(offer, player.top());
        assertTrue(Player.text(offer, "messageText").startsWith("YOU NEED 700 MORE COINS"));
        assertEquals(17, GameScene.getCurrentState());
        player.idle(5);
        assertSame(offer, player.top());

        // The purchase lands in real time, so each step sleeps 20 ms and idles 0.02 s, for up to
        // 250 steps (about 5 s) until the coin count moves from 300.
        IabHelper.approveNextPurchaseForTest();
        player.tap(Player.button(offer, "PurchaseListener"));
        for (int i = 0; i < 250 && GameData.getInstance().getCoins() == 300; i++) {
            Thread.sleep(20);
            player.idle(0.02f);
        }
        // 300 plus the pack's 10000; the revive panel shows the new balance, and a revive then
        // costs 1000 and leaves 9300.
        assertEquals(10300, GameData.getInstance().getCoins());
        assertEquals("10300", Player.text(revivePanel(player), "coinsText"));
        player.idle(2);
        player.tap(Player.button(player.top(), "ReviveButtonListener"));
        assertEquals(9300, GameData.getInstance().getCoins());
        assertEquals(0, GameScene.getCurrentState());
        assertEquals(225, player.game().getPlayer().getHealth());
    }

    @Test
    public void unpaidReviveRunsOutIntoGameOverWithTheRunsStatsThenHome() {
        // The saved best of 100000 is above this short run's score, so bestValue shows the saved
        // figure and not the run's.
        Player player = Runs.returning(0, "ninjai_best_score", 100000);
        Runs.startRun(player);
        Runs.die(player);
        int score = StatisticsManager.getInstance().getCurrentScore();
        // With no revive paid the offer runs out. until waits up to 10 s for game over, and 1.5 s
        // more lets its scene come up.
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_GAME_OVER, 10));
        player.idle(1.5f);
        GameOverScene over = Fields.get(player.game(), "gameOverScene");
        assertSame(over, player.top());
        assertEquals(String.valueOf(score), Player.text(over, "scoreValue"));
        assertEquals(String.valueOf(StatisticsManager.getInstance().getSessionKills()),
                Player.text(over, "killsValue"));
        assertEquals("1", Player.text(over, "multiplierValue"));
        assertEquals("100000", Player.text(over, "bestValue"));

        player.tap(Player.button(over, "GameOverHomeListener"));
        assertEquals(5, GameScene.getCurrentState());
        assertSame(MainMenuScene.class, player.top().getClass());
        // Going home resets the current score to 0.
        assertEquals(0, StatisticsManager.getInstance().getCurrentScore());
    }

    @Test
    public void gameOverShopOpensOnUtilitiesAndClosesBackThenRetryRunsAgain() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Runs.die(player);
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_GAME_OVER, 10));
        player.idle(1.5f);
        GameOverScene over = Fields.get(player.game(), "gameOverScene");
        player.tap(Player.button(over, "GameOverShopListener"));
        // The shop opened from game over is in state 15 and lands on the utilities tab. Back
        // returns to state 10 with the game over scene's Retry still working.
        assertEquals(15, GameScene.getCurrentState());
        ShopMenuScene shop = player.game().getShopMenuScene();
        assertSame(shop, player.top());
        player.idle(2);
        assertEquals(ShopMenuScene.TAB_UTILITIES, (int) Fields.get(shop, "currentTab"));
        player.back();
        player.idle(1.5f);
        assertEquals(10, GameScene.getCurrentState());
        player.idle(1.5f);

        player.tap(Player.button(over, "GameOverRetryListener"));
        // Retry starts a fresh run with full health, not the dead hero's state.
        assertEquals(0, GameScene.getCurrentState());
        assertNull(player.game().getChildScene());
        player.idle(2.5f);
        Hero hero = player.game().getPlayer();
        assertEquals(Hero.STATE_RUN, hero.getState());
        assertEquals(225, hero.getHealth());
        assertTrue(StatisticsManager.getInstance().getCurrentScore() > 0);
    }

    @Test
    public void tenthPlayMayAskForAReviewWhoseYesOpensTheStore() {
        // With 9 plays saved, the next finished run is the tenth. The loop dies and retries
        // through up to ten runs until the prompt is the game over scene's child, in case it does
        // not show on the first game over.
        Player player = Runs.returning(0, "ninjai_played", 9);
        Runs.startRun(player);
        ReviewAndLikeScene prompt = Fields.get(player.game(), "reviewAndLikeScene");
        GameOverScene over = Fields.get(player.game(), "gameOverScene");
        for (int run = 0; run < 10 && over.getChildScene() != prompt; run++) {
            // Every run after the first starts with Retry and 2.5 s for the hero to get going.
            if (run > 0) {
                player.tap(Player.button(over, "GameOverRetryListener"));
                player.idle(2.5f);
            }
            Runs.die(player);
            assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_GAME_OVER, 10));
            player.idle(1.5f);
        }
        assertSame(prompt, player.top());
        ScaleButton yes = Player.button(prompt, "ReviewYesListener");
        player.tap(yes);
        // Yes records has_reviewed and opens a view intent. After 1.5 s the game over scene is on
        // top again and has_liked stays unset.
        assertTrue(PreferenceStore.getInstance().getBoolean("has_reviewed", false));
        Intent store = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        player.idle(1.5f);
        assertSame(over, player.top());
        assertFalse(PreferenceStore.getInstance().getBoolean("has_liked", false));
    }
}
