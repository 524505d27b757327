/*
 * Drives the game through Player from the main menu into the Missions screen and checks the
 * mission set, the multiplier, the daily hunt's countdown and the Shop button that opens
 * UTILITIES. It also skips missions by buying them in that shop and checks that the quest set and
 * multiplier move. State crosses screens through the GameData coin balance and the QUEST_SAVED
 * preferences. The restart test destroys the first controller and builds a new Player, so its
 * checks read what was saved. Both helpers expect the top scene to have a Quest button, which
 * holds at the main menu.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.QuestBoard;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.MissionShopScene;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Missions screen (Quest button): the mission set, the daily hunt, its Shop button, skipped sets. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {
    @Test
    public void missionsShowTheSetAndTheTickingDailyHuntAndShopOpensUtilities() throws Exception {
        Player p = Player.atMainMenu();
        // Kept so the end of the test can prove Back returns to this very menu entity, not a new
        // one.
        IEntity menu = p.top();
        MissionShopScene missions = openMissions(p);
        QuestBoard board = Fields.get(missions, "rankLabels");
        for (int i = 0; i < 3; i++) {
            // The board lists three missions, numbered from 1 with a period and a space.
            assertTrue(Player.text(board.getQuestText(i)).startsWith((i + 1) + ". "));
        }
        assertEquals("1 (0%)", Player.text(missions, "progressText"));
        assertEquals("x1", Player.text(missions, "multiplierText"));
        assertEquals("REWARD: MULTIPLIER x2", Player.text(missions, "rewardText"));
        assertEquals("(200)", Player.text(missions, "countText"));
        assertEquals("REWARD: 500 COINS", Player.text(missions, "nameText"));
        String timeLeft = Player.text(missions, "statusText");
        // The hunt's time left shows as two-digit hours, minutes and seconds.
        assertTrue(timeLeft, timeLeft.matches("\\d\\d:\\d\\d:\\d\\d"));
        // Both wall-clock time and engine time move on by more than a second, so the next update
        // must show a different value.
        Thread.sleep(1100);
        p.idle(1.1f);
        assertNotEquals(timeLeft, Player.text(missions, "statusText"));

        p.tap(Player.button(missions, "ShopButtonListener"));
        p.idle(1.5f);
        ShopMenuScene shop = (ShopMenuScene) p.top();
        assertEquals(ShopMenuScene.TAB_UTILITIES, (int) Fields.<Integer>get(shop, "currentTab"));
        p.tap(Player.button(shop, "ShopMenuBackListener"));
        p.idle(1.5f);
        // Back from a shop opened through Missions goes to the level-select state and the main
        // menu, not to the Missions screen.
        assertEquals(GameScene.STATE_LEVEL_SELECT, GameScene.getCurrentState());
        assertSame(menu, p.top());
    }

    @Test
    public void finishingASetRaisesTheMultiplierAndProgressSurvivesARestart() {
        Player p = Player.atMainMenu();
        // 3 × 1500 + 1750 = 6250, so the four skips must leave the balance at exactly zero.
        GameData.getInstance().addCoins(6250, true);
        // The set's three missions at 1500 each, then one of the next set's at 1750.
        skip(p, 4);
        assertEquals(0, GameData.getInstance().getCoins());
        // The first game is torn down before another starts, as a restart would do.
        p.controller.pause().stop().destroy();

        Player again = Player.atMainMenu();
        MissionShopScene missions = openMissions(again);
        assertEquals("x2", Player.text(missions, "multiplierText"));
        // Set 2 with one of its three missions done shows 1 of 3 as 33%.
        assertEquals("2 (33%)", Player.text(missions, "progressText"));
        assertEquals("REWARD: MULTIPLIER x3", Player.text(missions, "rewardText"));
    }

    @Test
    public void pastTheLastSetTheFinalSetsRepeatForCoinsAndTheMultiplierStays() {
        // Writes CURRENT_SET 32 and MULTIPLIER 33 into QUEST_SAVED before the game starts, so the
        // game loads them.
        Player.put(RuntimeEnvironment.getApplication().getSharedPreferences("QUEST_SAVED", 0).edit(),
                "CURRENT_SET", 32, "MULTIPLIER", 33);
        Player p = Player.atMainMenu();
        // 3 × 9000 = 27000 pays the three skips exactly, so the 5000 left afterwards can only be
        // the set's coin reward.
        GameData.getInstance().addCoins(27000, true);
        // Three missions at 9000 each, then the set's 5000 coins.
        skip(p, 3);
        assertEquals(5000, GameData.getInstance().getCoins());
        // The multiplier stays at the seeded 33 even though a set was finished.
        assertEquals(33, StatisticsManager.getInstance().getQuestSet().getMultiplier());
    }

    /** Skips missions from the Missions screen's Shop: row 5 of UTILITIES, the set's first, scrolled into view. */
    private static void skip(Player p, int missions) {
        p.tap(Player.button(openMissions(p), "ShopButtonListener"));
        p.idle(1.5f);
        ShopMenuScene shop = (ShopMenuScene) p.top();
        // The shop stays open across skips, so row 5 is looked up again each pass and must then
        // hold the next unfinished mission.
        for (int i = 0; i < missions; i++) {
            p.swipe(300, 400, 0, -250);
            p.idle(1);
            IEntity mission = Find.row(shop, ShopMenuScene.TAB_UTILITIES, "missionFactory", 5);
            p.tap(mission);
            // The row is tapped first to select it, and only then is its buy button tapped.
            p.tap(Fields.get(mission, "buyButton"));
        }
    }

    private static MissionShopScene openMissions(Player p) {
        // Taps the Quest button of whatever scene is on top; the cast fails if that did not open
        // Missions.
        p.tap(Player.button(p.top(), "QuestButtonListener"));
        p.idle(1.5f);
        return (MissionShopScene) p.top();
    }
}
