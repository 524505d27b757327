/*
 * Plays the shop as a user would through Player. It opens the shop from the main menu and from
 * game over, switches tabs, buys a power upgrade and a utility with coins, follows the coin-pack
 * offer when coins run short, and flings a list that must settle at its end. Find supplies the
 * shop, tab and row lookups, Fields reads private state, and GameData and PreferenceStore show
 * what a purchase changed. Each test starts its own game with Player.atMainMenu.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.GameOverScene;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop frame and its POWER and UTILITIES tabs, as a player uses them. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Test
    public void powerUpsOpensTheShopOnPowerTabsSwitchAndBackReturnsToTheMenu() {
        Player p = Player.atMainMenu();
        // Kept so the last check can prove that Back returns to this same menu entity.
        IEntity menu = p.top();
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_POWER);
        assertEquals(GameScene.STATE_SHOP, GameScene.getCurrentState());
        assertShown(shop, ShopMenuScene.TAB_POWER);

        // POWER comes last because the current tab's own button is hidden, so each other tab has
        // to be visited first.
        for (int tab : new int[] {ShopMenuScene.TAB_UTILITIES, ShopMenuScene.TAB_STORE,
                ShopMenuScene.TAB_FREECOINS, ShopMenuScene.TAB_POWER}) {
            p.tap(Player.button(shop, Find.TAB_BUTTONS[tab]));
            p.idle(1.5f);
            assertShown(shop, tab);
        }

        p.tap(Player.button(shop, "ShopMenuBackListener"));
        p.idle(1.5f);
        assertEquals(GameScene.STATE_LEVEL_SELECT, GameScene.getCurrentState());
        assertSame(menu, p.top());
    }

    @Test
    public void gameOverShopOpensUtilitiesAndTheBackKeyReturnsToGameOver() {
        Player p = Player.atMainMenu();
        // Jumps straight to game over without playing a run.
        p.game().changeState(GameScene.STATE_GAME_OVER);
        p.idle(1.5f);
        p.tap(Player.button(p.top(), "GameOverShopListener"));
        p.idle(1.5f);
        assertShown((ShopMenuScene) p.top(), ShopMenuScene.TAB_UTILITIES);

        // The device back key, not a shop button, must lead back to the game-over scene.
        p.back();
        p.idle(1.5f);
        assertEquals(GameScene.STATE_GAME_OVER, GameScene.getCurrentState());
        assertEquals(GameOverScene.class, p.top().getClass());
    }

    @Test
    public void powerRowUpgradesForCoinsAndTooFewCoinsOfferACoinPack() throws Exception {
        Player p = Player.atMainMenu();
        // 600 coins buys the first level at 500, leaving 100, but not the next at 1500, which is
        // 1400 short.
        GameData.getInstance().addCoins(600, true);
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_POWER);
        IEntity attackSpeed = Find.row(shop, ShopMenuScene.TAB_POWER, "skillFactory", 0);
        // Tapping the row selects it, and selecting it shows its buy button.
        p.tap(attackSpeed);
        IEntity buy = Fields.get(attackSpeed, "buyButton");
        assertTrue(buy.isVisible());

        p.tap(buy);
        // The new level is saved to preferences as soon as it is bought.
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_pul_0", 0));
        assertEquals(100, GameData.getInstance().getCoins());
        assertEquals("100", Player.text(shop.getCoinsText()));
        assertEquals("1500", Player.text(attackSpeed, "priceText"));

        p.tap(buy);
        // The level stays at 1: this tap buys nothing and opens the reward panel instead.
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_pul_0", 0));
        assertSame(RewardPanel.getInstance(), p.top());
        assertTrue(Player.text(RewardPanel.getInstance(), "messageText")
                .startsWith("YOU NEED 1400 MORE COINS"));
        p.idle(1);
        // After a second of animation the bamboo ends sit at 0 and at panelWidth, which is the
        // fully open panel even when no run came before.
        assertEquals("opened before any run", 0, Fields.<IEntity>get(RewardPanel.getInstance(), "leftBamboo").getX(), 0.01f);
        assertEquals((int) Fields.get(RewardPanel.getInstance(), "panelWidth"),
                Fields.<IEntity>get(RewardPanel.getInstance(), "rightBamboo").getX(), 0.01f);

        // Yes leads to a coin-pack purchase, and IabHelper ends it unpaid unless a test approved
        // it, so the toast says Purchase failed and the coins stay at 100.
        p.tap(Fields.get(RewardPanel.getInstance(), "yesButton"));
        p.await(() -> ShadowToast.getTextOfLatestToast() != null, 5);
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertSame(shop, p.top());
        assertEquals(100, GameData.getInstance().getCoins());
    }

    @Test
    public void powerListNudgedBackFromPastItsEndComesToRestAtItsEnd() {
        Player p = Player.atMainMenu();
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_POWER);
        Object list = Fields.get(Find.tab(shop, ShopMenuScene.TAB_POWER), "skillPanel");
        float[] at = Player.middle(Find.row(shop, ShopMenuScene.TAB_POWER, "skillFactory", 2));
        float x = at[0], y = at[1];
        // Dragged up past the list's end, held still and let go...
        p.press(x, y);
        for (int i = 1; i <= 10; i++) {
            p.idle(0.02f);
            // Ten moves of 50 pixels take the finger 500 pixels above the press, past the end of
            // the list.
            p.touch(MotionEvent.ACTION_MOVE, x, y - 50 * i);
        }
        p.idle(0.2f);
        p.release(x, y - 500);
        // ...then caught at once and flung gently down.
        p.press(x, y);
        // After one 12-pixel move and a 0.15 s pause, four 1-pixel moves 0.02 s apart make a slow
        // flick toward larger y.
        p.touch(MotionEvent.ACTION_MOVE, x, y + 12);
        p.idle(0.15f);
        for (int i = 1; i <= 4; i++) {
            p.idle(0.02f);
            p.touch(MotionEvent.ACTION_MOVE, x, y + 12 + i);
        }
        p.release(x, y + 16);
        p.idle(1);
        // The content must stop exactly at minY, with no overshoot and no gap.
        assertEquals(Fields.<Float>get(list, "minY"), Fields.<IEntity>get(list, "content").getY(), 0.01f);
    }

    @Test
    public void utilitiesBuysAnItem() {
        Player p = Player.atMainMenu();
        // 2000 − 500 = 1500 left shows that the first utility costs 500.
        GameData.getInstance().addCoins(2000, true);
        ShopMenuScene shop = Find.openShop(p, ShopMenuScene.TAB_UTILITIES);
        IEntity headStart = Find.row(shop, ShopMenuScene.TAB_UTILITIES, "missionFactory", 0);
        p.tap(headStart);
        p.tap(Fields.get(headStart, "buyButton"));
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_uq_0", 0));
        assertEquals(1500, GameData.getInstance().getCoins());
    }

    /**
     * Only the chosen tab's page among the four is visible, and that tab's own button is hidden.
     */
    private static void assertShown(ShopMenuScene shop, int tab) {
        assertEquals(tab, (int) Fields.<Integer>get(shop, "currentTab"));
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab, Find.tab(shop, i).isVisible());
        }
        assertFalse(Player.button(shop, Find.TAB_BUTTONS[tab]).isVisible());
    }
}
