package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.quest.QuestManager;
import com.cydanex.ninja.common.quest.StateWriters;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.PowerUpManager;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.powerup.skill.Skill;
import com.cydanex.ninja.roa.quest.DailyHuntQuest;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.quest.DoSkillQuest;
import com.cydanex.ninja.roa.quest.MissLimitQuest;
import com.cydanex.ninja.roa.quest.ScoreQuest;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.spawn2.SpawnSchedule;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the shop and the missions: prices, the daily hunt's days and rounds, mission sets. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void everySkillCostsFiveRisingPricesAndKeepsItsLevelUpToFive() {
        PreferenceStore.create(RuntimeEnvironment.getApplication());
        for (Skill skill : new PowerUpManager().getSkills()) {
            for (int cost : new int[] {500, 1500, 5000, 20000, 50000}) {
                assertFalse(skill.isMaxed());
                assertEquals(skill.getName(), cost, skill.getLevelCost());
                skill.addLevelsAndSave(1, true);
            }
            assertTrue(skill.isMaxed());
            assertEquals(5, skill.addLevelsAndSave(1, true));
        }
        for (Skill skill : new PowerUpManager().getSkills()) {
            assertEquals(skill.getName(), 5, skill.getLevel());
        }
    }

    @Test
    public void itemsCostTheirPricesAndTheCountsBoughtAreKept() {
        PreferenceStore.create(RuntimeEnvironment.getApplication());
        int[] prices = {500, 2000, 3000, 4000, 5000};
        ShopItem[] items = new PowerUpManager().getItems();
        for (int i = 0; i < items.length; i++) {
            assertEquals(i, items[i].getKind());
            assertEquals(prices[i], items[i].getCost());
            items[i].addCountAndSave(i + 1, true);
        }
        items = new PowerUpManager().getItems();
        for (int i = 0; i < items.length; i++) {
            assertEquals(i + 1, items[i].getCount());
        }
    }

    @Test
    public void dailyHuntRollsOverEachDayItsRoundRisesEveryFiveDaysAndDropsAfterAMiss() {
        PreferenceStore.create(RuntimeEnvironment.getApplication());
        StateWriters.init();
        // First day: enemy 0, 200 kills for 500 coins; kills of other enemies don't count.
        DailyQuest hunt = new DailyQuest();
        assertHunt(hunt, 0, 200, 500);
        assertFalse(hunt.tryComplete(150, 0));
        assertFalse(hunt.tryComplete(100, 1));
        hunt.saveState();
        hunt = new DailyQuest();
        assertEquals("150/200", hunt.describeProgress());
        assertTrue(hunt.tryComplete(50, 0));

        // The next day after four days of play, passed: day five, enemy 5; the round rises after it.
        PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", 4, true);
        lastPlayedADayAgo();
        hunt = new DailyQuest();
        assertHunt(hunt, 5, 200, 1750);
        assertTrue(hunt.tryComplete(200, 5));
        lastPlayedADayAgo();
        hunt = new DailyQuest();
        assertHunt(hunt, 0, 300, 2000);

        // Not passed: the next day starts over at round 0.
        lastPlayedADayAgo();
        assertHunt(new DailyQuest(), 0, 200, 500);
    }

    @Test
    public void finishedSetsRaiseTheMultiplierAndPastTheLastSetTheFinalFiveRepeatForCoins() {
        Player p = Player.start();
        StatisticsManager stats = StatisticsManager.getInstance();
        QuestManager sets = stats.getQuestSet();
        skipSet(stats);
        assertEquals(1, sets.getCurrentSet());
        assertEquals(2, sets.getMultiplier());
        assertSteps(sets, 1750);
        while (sets.getCurrentSet() < 31) {
            skipSet(stats);
        }
        assertEquals(32, sets.getMultiplier());
        assertSteps(sets, 9250);

        skipSet(stats);
        assertEquals(33, sets.getMultiplier());
        assertEquals(0, sets.getQuests().getNextIndex());
        assertSteps(sets, 9000);
        assertEquals(ScoreQuest.class, sets.getQuests().getQuests().get(0).getClass());
        assertEquals(DailyHuntQuest.class, sets.getQuests().getQuests().get(1).getClass());
        assertEquals(DoSkillQuest.class, sets.getQuests().getQuests().get(2).getClass());

        int coins = GameData.getInstance().getTutorialStep();
        skipSet(stats);
        assertEquals(coins + 5000, GameData.getInstance().getTutorialStep());
        assertEquals(33, sets.getMultiplier());
        assertEquals(MissLimitQuest.class, sets.getQuests().getQuests().get(0).getClass());

        QuestManager reloaded = new SpawnSchedule(p.activity, sets.getSetCount());
        assertEquals(33, reloaded.getCurrentSet());
        assertEquals(33, reloaded.getMultiplier());
    }

    private static void assertHunt(DailyQuest hunt, int enemy, int kills, int coins) {
        assertEquals(enemy, hunt.getQuestIndex());
        assertEquals(kills, hunt.getTarget());
        assertEquals(coins, hunt.getValue());
    }

    private static void lastPlayedADayAgo() {
        PreferenceStore store = PreferenceStore.getInstance();
        store.putLong("DailyPlayCheck_TIME", System.currentTimeMillis() - DAY - 60000, true);
    }

    /** Skips the three missions of the current set, as the UTILITIES tab does. */
    private static void skipSet(StatisticsManager stats) {
        for (BaseQuest quest : stats.getQuestSet().getQuests().getQuests().toArray(BaseQuest.class)) {
            stats.onQuestEvent(quest);
        }
    }

    private static void assertSteps(QuestManager sets, int step) {
        assertEquals(3, sets.getQuests().size());
        for (BaseQuest quest : sets.getQuests().getQuests()) {
            assertFalse(quest.isDone());
            assertEquals(step, quest.getStep());
        }
    }
}
