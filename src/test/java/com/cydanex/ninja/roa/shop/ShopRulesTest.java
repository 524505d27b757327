/*
 * Tests DailyQuest on its own, with no game scene, by setting up PreferenceStore and StateWriters
 * directly and moving the saved last-play time back. Each new DailyQuest starts from what was
 * saved, so the test builds a new one after every change to see which enemy, target and reward it
 * worked out.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.common.quest.StateWriters;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule under the missions' daily hunt: its days and rounds. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void dailyHuntRollsOverEachDayItsRoundRisesEveryFiveDaysAndDropsAfterAMiss() {
        // Set up by hand before the first DailyQuest, since no game is started in this test.
        PreferenceStore.create(RuntimeEnvironment.getApplication());
        StateWriters.init();
        // First day: enemy 0, 200 kills for 500 coins; kills of other enemies don't count.
        DailyQuest hunt = new DailyQuest();
        assertHunt(hunt, 0, 200, 500);
        assertFalse(hunt.tryComplete(150, 0));
        assertFalse(hunt.tryComplete(100, 1));
        // Saving and then building a new DailyQuest proves that the 150 kills of enemy 0 were
        // stored and the 100 of enemy 1 were not.
        hunt.saveState();
        hunt = new DailyQuest();
        assertEquals("150/200", hunt.describeProgress());
        // 150 + 50 reaches the target of 200 exactly, so this completes.
        assertTrue(hunt.tryComplete(50, 0));

        // The next day after four days of play, passed: day five, enemy 5; the round rises after it.
        PreferenceStore.getInstance().putInt("DailyPlayCheck_PLAY", 4, true);
        lastPlayedADayAgo();
        hunt = new DailyQuest();
        assertHunt(hunt, 5, 200, 1750);
        assertTrue(hunt.tryComplete(200, 5));
        lastPlayedADayAgo();
        hunt = new DailyQuest();
        // After the passed fifth day the hunt asks 300 kills for 2000 coins, up from 200 for 500.
        assertHunt(hunt, 0, 300, 2000);

        // Not passed: the next day starts over at round 0.
        lastPlayedADayAgo();
        // No kills were reported on the previous hunt, so it counts as missed and goes back to 200
        // kills for 500 coins.
        assertHunt(new DailyQuest(), 0, 200, 500);
    }

    private static void assertHunt(DailyQuest hunt, int enemy, int kills, int coins) {
        assertEquals(enemy, hunt.getEnemyType());
        assertEquals(kills, hunt.getTarget());
        assertEquals(coins, hunt.getValue());
    }

    private static void lastPlayedADayAgo() {
        PreferenceStore store = PreferenceStore.getInstance();
        // A day and one extra minute back, so the last play is surely more than a day old however
        // long the test takes.
        store.putLong("DailyPlayCheck_TIME", System.currentTimeMillis() - DAY - 60000, true);
    }
}
