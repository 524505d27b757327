/*
 * Checks the coin and quest rules of a run by playing it through the Player driver and the Runs
 * helpers, then reading singletons and private fields. Tests that replay saved progress first
 * write the quest store with Runs.savedQuests, before Runs.returning builds the player. That order
 * matters because the assertions on quest(0) depend on which set and progress were loaded. Each
 * test starts with Runs.returning, which seeds the random numbers. That keeps kill counts, costs
 * and statuses the same from one run to the next.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.GameHud;
import com.cydanex.ninja.roa.hud.MissionBanner;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the run rests on: revive cost, coin credit and spend, quest progress. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {
    /**
     * Reads the cost label by walking the game's private fields: revivePanel, then reviveDialog,
     * then its costText.
     */
    private static String reviveCost(Player player) {
        return Player.text(Fields.get(Fields.get(player.game(), "revivePanel"), "reviveDialog"), "costText");
    }

    /**
     * Quest i of the set currently loaded in the StatisticsManager singleton; quest(0) is the
     * first mission of that set.
     */
    private static BaseQuest quest(int i) {
        return StatisticsManager.getInstance().getQuestSet().getQuests().getQuests().get(i);
    }

    @Test
    public void eachReviveInARunCostsMoreAndSpendingCountsTowardTheSpendMission() {
        // Loads set 3 with multiplier 4, so quest(0) is the set's spend mission whose status the
        // loop checks.
        Runs.savedQuests("CURRENT_SET", 3, "MULTIPLIER", 4);
        Player player = Runs.returning(10000);
        Runs.startRun(player);
        // The expected cost of the first, second and third revive in one run; the fourth is
        // checked separately below.
        int[] costs = {1000, 3000, 6000};
        for (int i = 0; i < 3; i++) {
            Runs.die(player);
            assertEquals(String.valueOf(costs[i]), reviveCost(player));
            // Takes the balance just before the tap, so the assertion below measures exactly what
            // one revive took.
            int coins = GameData.getInstance().getCoins();
            player.tap(Player.button(player.top(), "ReviveButtonListener"));
            assertEquals(coins - costs[i], GameData.getInstance().getCoins());
            // State 0 is the playing state the start helpers also reach, so a paid revive puts the
            // hero straight back into the run.
            assertEquals(0, GameScene.getCurrentState());
            // The first revive spends 1000, giving 1000/2000. The second spends 3000 more, for
            // 4000 in total, which passes 2000 and shows DONE from then on.
            assertEquals(i == 0 ? "1000/2000" : "DONE", quest(0).getStatus());
        }

        // The fourth fall asks 10000, the player's whole starting balance minus nothing left: only
        // 0 coins remain after 1000+3000+6000, so the tap cannot pay.
        Runs.die(player);
        assertEquals("10000", reviveCost(player));
        player.tap(Player.button(player.top(), "ReviveButtonListener"));
        // With too few coins, the revive tap opens the reward panel instead of reviving.
        assertSame(RewardPanel.getInstance(), player.top());
        player.tap(Player.button(player.top(), "RewardNoListener"));
        // Declining the panel leads to game over within 15 seconds of game time.
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_GAME_OVER, 15));
        player.idle(1.5f);
        // Retrying starts a new run, and the first fall of that run costs 1000 again. So the
        // rising cost is counted per run, not kept across runs.
        player.tap(Player.button(player.top(), "GameOverRetryListener"));
        player.idle(2.5f);
        Runs.die(player);
        assertEquals("1000", reviveCost(player));
    }

    @Test
    public void bountyHunterDoublesTheCoinsOfEachKillAndTheBalanceIsSaved() {
        // Starts at 0 coins with the saved pair ninjai_pul_4 = 5, so the whole balance at the end
        // comes from kills.
        Player player = Runs.returning(0, "ninjai_pul_4", 5);
        Runs.startRun(player);
        // Plays on for at most 200 half-second steps until at least two kills have been made.
        for (int i = 0; i < 200 && StatisticsManager.getInstance().getSessionKills() < 2; i++) {
            Runs.playOn(player, 0.5f);
        }
        int kills = StatisticsManager.getInstance().getSessionKills();
        // Each kill is expected to pay 20 coins. That is twice the 10 per kill that RunningTest
        // expects without this saved pair.
        assertEquals(20 * kills, GameData.getInstance().getCoins());
        assertEquals(20 * kills, StatisticsManager.getInstance().getSessionCoins());
        // The saved coin key holds the same total, so each credit is written to storage at once
        // and not only at the end of the run.
        assertEquals(20 * kills, PreferenceStore.getInstance().getInt("ninjai_coins", 0));
    }

    @Test
    public void finishingTheDailyHuntPaysItsCoins() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        StatisticsManager stats = StatisticsManager.getInstance();
        // A direct tryComplete call with 199 and 0 must not complete the hunt, so the payout
        // checked below comes from play.
        assertFalse(stats.getDailyHunt().tryComplete(199, 0));
        for (int i = 0; i < 200 && !stats.getDailyHunt().isDone(); i++) {
            Runs.playOn(player, 0.5f);
        }
        // The starting balance is 0, so the balance is the session's kill coins plus exactly the
        // hunt's 500.
        assertEquals(stats.getSessionCoins() + 500, GameData.getInstance().getCoins());
        MissionBanner banner = Fields.get(Runs.hud(player), "messageBox");
        assertEquals("REWARD: 500 COINS", Player.text(banner, "messageText"));
    }

    @Test
    public void jumpsCountTowardTheJumpMissionAndFinishingTheSetRaisesTheMultiplier() {
        // Set 1 with multiplier 2, the jump mission saved at 98 and not done, and the other two
        // QUEST_ keys saved as true. The assertions below show that this makes the 100th jump
        // alone finish the set.
        Runs.savedQuests("CURRENT_SET", 1, "MULTIPLIER", 2, "QUEST_-3", "false,98", "QUEST_-14", "true",
                "QUEST_-4", "true");
        Player player = Runs.returning(0);
        Runs.startRun(player);
        GameHud hud = Runs.hud(player);
        Hero hero = player.game().getPlayer();
        assertEquals("x2", Player.text(hud, "bonusText"));
        // The first tap jumps. The second tap, 0.1 s later while the hero is in the air, turns
        // into a roll.
        player.tapAt(240, 160);
        player.idle(0.1f);
        player.tapAt(240, 160);
        assertEquals(Hero.STATE_ROLL, hero.getState());
        // Only the jump counted: 98 becomes 99, while the roll added nothing.
        assertEquals("99/100", quest(0).getStatus());
        // Waits for the roll to end, because the next tap must start a fresh jump from running.
        assertTrue(player.until(() -> hero.getState() == Hero.STATE_RUN, 2));

        // The 100th jump finishes the last open mission, so the set moves from 1 to 2 and the
        // multiplier from 2 to 3.
        player.tapAt(240, 160);
        assertEquals(2, StatisticsManager.getInstance().getQuestSet().getCurrentSet());
        assertEquals(3, StatisticsManager.getInstance().getQuestSet().getMultiplier());
        assertEquals("x3", Player.text(hud, "bonusText"));
        MissionBanner banner = Fields.get(hud, "messageBox");
        // The banner shows the finished mission's title first and queues the reward message behind
        // it.
        assertEquals("JUMP 100 TIMES", Player.text(banner, "messageText"));
        Array<String> queued = Fields.get(banner, "messages");
        assertEquals("REWARD: MULTIPLIER x3", queued.get(0));
        // Reads the quest store directly through Android preferences, showing that the new set
        // number was saved and not only held in memory.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("QUEST_SAVED", 0)
                .getInt("CURRENT_SET", -1));
    }
}
