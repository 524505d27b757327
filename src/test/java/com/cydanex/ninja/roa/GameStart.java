/*
 * Runs the whole start against a StubServer on this machine, with LocalHostsSetting pointing the
 * game's hosts at it, and drives the game through Player, printing what it reaches instead of
 * asserting.
 */
package com.cydanex.ninja.roa;

import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TimeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import stubserver.LocalHostsSetting;
import stubserver.StubServer;

/**
 * The game's start under Robolectric, its host here (the README's start command; not part of the
 * test run): the game's servers as stand-ins on this machine, then the splash, the loading screen,
 * Play, and the game runs for -Dseconds (default 10). The screen shown and the server time the game
 * stored from its sync are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        LocalHostsSetting.pointAt(server);
        try {
            Player player = Player.start();
            System.out.println("Loading screen: " + player.screen());
            player.tapPlay();
            // Sleeps real time while idling, up to 5 seconds, until TimeManager no longer needs a
            // sync; the returned boolean is ignored, so a sync that never lands still lets the run
            // go on.
            player.await(() -> !TimeManager.getInstance().isNeedSync(), 5);
            // A seconds property that is not a number throws NumberFormatException here.
            player.idle(Float.parseFloat(System.getProperty("seconds", "10")));
            System.out.println("Shown: " + player.screen());
            System.out.println("Server time stored: "
                    + Instant.ofEpochMilli(PreferenceStore.getInstance().getServerTime()));
        } finally {
            // The hosts setting is cleared before the server stops, and both run even when a step
            // above throws.
            LocalHostsSetting.clear();
            server.stop();
        }
    }
}
