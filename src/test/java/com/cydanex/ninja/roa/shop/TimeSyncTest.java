/*
 * Checks that TimeManager fetches server time from StubServer at start, again on resume, and again
 * when the shop opens after a failed fetch, and that PreferenceStore holds the same time.
 * StubServer runs on a fixed clock, so each fetched time equals FIRST or SECOND exactly and can be
 * compared with ==. serve replaces any running server and repoints LocalHostsSetting, and
 * stopServer undoes both after each test.
 */
package com.cydanex.ninja.roa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TimeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

/** Server time through the time server stand-in, set to a clock of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    /**
     * Two fixed instants more than a day apart, so an old time can never pass for the new one.
     */
    private static final long FIRST = Instant.parse("2031-03-04T05:06:07Z").toEpochMilli();
    private static final long SECOND = Instant.parse("2031-03-05T08:09:10Z").toEpochMilli();
    private StubServer server;

    @After
    public void stopServer() {
        LocalHostsSetting.clear();
        // Every test must call serve first, since server is null until then.
        server.stop();
    }

    @Test
    public void serverTimeIsFetchedAtStartAndAgainOnResume() throws Exception {
        serve(FIRST);
        Player p = Player.atMainMenu();
        p.await(() -> TimeManager.getInstance().getServerTime() == FIRST, 5);
        assertSynced(FIRST);

        serve(SECOND);
        // Pausing and resuming the activity brings on the second fetch.
        p.controller.pause().resume();
        p.await(() -> TimeManager.getInstance().getServerTime() == SECOND, 5);
        assertSynced(SECOND);
    }

    @Test
    public void withoutTheServerTheLastTimeStaysAndOpeningTheShopSyncsAgain() throws Exception {
        serve(FIRST);
        Player p = Player.atMainMenu();
        p.await(() -> TimeManager.getInstance().getServerTime() == FIRST, 5);
        // Saved to show that the failed fetch leaves the offset unchanged.
        long offset = TimeManager.getInstance().getTimeOffset();

        server.stop();
        p.controller.pause().resume();
        Find.settle(p);
        // A failed fetch leaves the need-sync flag set and keeps the last time, offset and saved
        // value.
        assertTrue(TimeManager.getInstance().isNeedSync());
        assertEquals(FIRST, TimeManager.getInstance().getServerTime());
        assertEquals(offset, TimeManager.getInstance().getTimeOffset());
        assertEquals(FIRST, PreferenceStore.getInstance().getServerTime());

        serve(SECOND);
        // Opening the shop fetches again while a sync is still needed.
        Find.openShop(p, ShopMenuScene.TAB_POWER);
        p.await(() -> TimeManager.getInstance().getServerTime() == SECOND, 5);
        assertSynced(SECOND);
    }

    private void serve(long time) throws IOException {
        if (server != null) {
            // Stopped first so that only one server answers.
            server.stop();
        }
        // The epoch milliseconds are the same in any zone, so the default zone does not change the
        // time served.
        server = StubServer.start(Clock.fixed(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
        LocalHostsSetting.pointAt(server);
    }

    private static void assertSynced(long time) {
        assertEquals(time, TimeManager.getInstance().getServerTime());
        assertEquals(false, TimeManager.getInstance().isNeedSync());
        assertEquals(time, PreferenceStore.getInstance().getServerTime());
    }
}
