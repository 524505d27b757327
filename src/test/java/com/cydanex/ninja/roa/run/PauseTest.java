/*
 * Tests pausing a run and the ways out of it. Runs sets up a returning player and starts a run,
 * and the tests read GameScene's static state, the top scene and StatisticsManager's live score. A
 * pause can come from the HUD button, the back key or the activity's own pause, and each test
 * checks that it reaches the same pause panel and state 9. The score helper lets the tests show
 * that time stands still while paused and moves again after resume.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.CountdownScene;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.MainMenuScene;
import com.cydanex.ninja.roa.scene.PauseMenuPanel;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause, the resume countdown, the back key's routing, leaving the game, the app's own pause. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    private static int score() {
        return StatisticsManager.getInstance().getCurrentScore();
    }

    @Test
    public void pauseButtonFreezesTheRunAndResumeCountsThreeTwoOne() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Runs.pause(player);
        assertEquals(9, GameScene.getCurrentState());
        assertSame(PauseMenuPanel.class, player.top().getClass());
        // The saved best score equals the paused run's score, which shows that pausing writes it.
        assertEquals(score(), PreferenceStore.getInstance().getInt("ninjai_best_score", -1));
        int score = score();
        // Two seconds while paused must leave the score unchanged.
        player.idle(2);
        assertEquals(score, score());

        player.tap(Player.button(player.top(), "ResumeButtonListener"));
        // Resume does not restart the run at once; it moves to the resuming state, which is waited
        // for for up to 2 s.
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_RESUMING, 2));
        CountdownScene countdown = (CountdownScene) player.top();
        assertEquals("3", Player.text(countdown, "countdownText"));
        // Each count step takes under a second: 0.8 s moves 3 to 2, and another 0.75 s moves 2 to
        // 1.
        player.idle(0.8f);
        assertEquals("2", Player.text(countdown, "countdownText"));
        // Back during the countdown does not stop it; the count goes on to 1 and the score stays
        // frozen.
        player.back();
        player.idle(0.75f);
        assertEquals("1", Player.text(countdown, "countdownText"));
        assertEquals(score, score());
        player.idle(0.75f);
        // About 2.3 s after resume the run is back in state 0 with no child scene, and one more
        // second raises the score.
        assertEquals(0, GameScene.getCurrentState());
        assertNull(player.game().getChildScene());
        player.idle(1);
        assertTrue(score() > score);
    }

    @Test
    public void pausedRunRetriesAfreshOrGoesHome() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        player.idle(3);
        Runs.pause(player);
        // Retry resets at once, with state 0, no panel, score 0 and the hero in STATE_NONE; 2.5 s
        // later the hero runs and scores.
        player.tap(Player.button(player.top(), "RetryButtonListener"));
        assertEquals(0, GameScene.getCurrentState());
        assertNull(player.game().getChildScene());
        assertEquals(0, score());
        assertEquals(Hero.STATE_NONE, player.game().getPlayer().getState());
        player.idle(2.5f);
        assertEquals(Hero.STATE_RUN, player.game().getPlayer().getState());
        assertTrue(score() > 0);

        Runs.pause(player);
        // Home goes straight to state 5 and the main menu, with the run's score cleared.
        player.tap(Player.button(player.top(), "HomeButtonListener"));
        assertEquals(5, GameScene.getCurrentState());
        assertSame(MainMenuScene.class, player.top().getClass());
        assertEquals(0, score());
    }

    @Test
    public void backPausesTheRunClosesThePanelAndLeavesTheGameFromTheBareMenu() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        // Back during a run pauses it, and back on the pause panel acts like Resume and starts the
        // countdown.
        player.back();
        player.idle(1.5f);
        assertEquals(9, GameScene.getCurrentState());
        player.back();
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_RESUMING, 2));
        player.idle(2.5f);
        assertEquals(0, GameScene.getCurrentState());

        Runs.die(player);
        // Back while the hero is dead does not skip the revive offer: the state stays 17 until
        // game over comes.
        player.back();
        assertEquals(17, GameScene.getCurrentState());
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_GAME_OVER, 10));
        player.idle(1.5f);
        // Back from game over goes to the menu at state 5, and a second back there finishes the
        // activity. The one finished run has been counted in ninjai_played by then.
        player.back();
        assertEquals(5, GameScene.getCurrentState());
        player.idle(1);
        assertFalse(player.activity.isFinishing());
        player.back();
        assertTrue(player.activity.isFinishing());
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_played", 0));
    }

    @Test
    public void appGoingToTheBackgroundPausesTheRunAndTheCountdown() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        // Pausing the activity pauses the run, and resuming the activity leaves the pause panel up
        // instead of resuming the run.
        player.controller.pause();
        player.idle(1.5f);
        assertEquals(9, GameScene.getCurrentState());
        player.controller.resume();
        player.idle(1.5f);
        assertSame(PauseMenuPanel.class, player.top().getClass());

        player.tap(Player.button(player.top(), "ResumeButtonListener"));
        assertTrue(player.until(() -> GameScene.getCurrentState() == GameScene.STATE_RESUMING, 2));
        // Pausing the activity during the countdown also falls back to the pause panel.
        player.controller.pause();
        player.idle(1.5f);
        assertEquals(9, GameScene.getCurrentState());
        assertSame(PauseMenuPanel.class, player.top().getClass());
    }
}
