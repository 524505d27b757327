/*
 * Checks the records scene: lifetime stats from saved preferences, the sign-in prompt with its
 * one-time 2000-coin reward, the leaderboard rows with the player's own highlighted row, and the
 * Play Games screens. The Games test hooks sign players in and out and submit scores, and idling
 * half a second lets the scene take in the results; BOARD is the leaderboard id used both for
 * seeding scores and in the opened screen.
 */
package com.cydanex.ninja.roa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.powerup.GameData;
import com.google.android.gms.games.Games;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static final String BOARD = "CgkImpvq8pQTEAIQDQ";

    private static boolean shown(Scene records, String field) {
        // Visibility of the named entity of the records scene.
        return Fields.<IEntity>get(records, field).isVisible();
    }

    /** Other players' best scores on the board, then nobody signed in. */
    private static void board(Object... idNameScore) {
        // Arguments come in threes, id, name and score; a count that is not a multiple of three
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idNameScore.length; i += 3) {
            // Each player is signed in only to submit their own score.
            Games.signInForTest((String) idNameScore[i], (String) idNameScore[i + 1]);
            Games.getLeaderboardsClient().submitScore(BOARD, (Integer) idNameScore[i + 2]);
        }
        // Ends signed out so the records scene opens with nobody signed in.
        Games.signOutForTest();
    }

    @Test
    public void recordsShowLifetimeStatsAndAskToSignIn() {
        // Each saved key feeds one value text: ninjai_kills 250 shows as "250" in killsValue.
        Player.saved("ninjai_best_score", 4321, "ninjai_played", 17, "ninjai_kills", 250,
                "ninjai_best_coins", 88, "ninjai_total_coins", 1234);
        Player player = Player.atMainMenu();
        Ui.tap(player, "RecordButtonListener");
        Scene records = player.top();
        assertEquals("RecordsScene", Ui.top(player));
        assertEquals("250", Player.text(records, "killsValue"));
        assertEquals("17", Player.text(records, "gamesValue"));
        assertEquals("88", Player.text(records, "mostCoinsValue"));
        assertEquals("1234", Player.text(records, "totalCoinsValue"));
        assertEquals("4321", Player.text(records, "bestScoreValue"));
        assertTrue(shown(records, "signInButton"));
        assertTrue(shown(records, "signInText"));
        assertEquals("AND GET 2000 COINS FOR FREE", Player.text(records, "rewardText"));
        assertTrue(shown(records, "rewardText"));

        // No account on this machine: the attempt fails.
        Ui.tap(player, "SignInButtonListener");
        // A failed attempt shows the status text and hides the sign-in button.
        assertEquals("CONNECTION ERROR TRY AGAIN", Player.text(records, "statusText"));
        assertFalse(shown(records, "signInButton"));

        Ui.tap(player, "RecordsBackListener");
        assertEquals("MainMenuScene", Ui.top(player));
    }

    @Test
    public void signedInTheRecordsListTheTopScoresWithThePlayersOwnRow() {
        Player player = Player.atMainMenu();
        board("a", "Aiko", 9000, "b", "Bao", 7000, "me", "Mina", 5000, "c", "Cruz", 3000, "d", "Dana", 1000);
        Ui.tap(player, "RecordButtonListener");
        Scene records = player.top();

        // Signing in after the scene is open; half a second of idling lets it load and lay out the
        // board.
        Games.signInForTest("me", "Mina");
        player.idle(0.5f);
        Object[] names = Fields.get(records, "rankNames");
        Object[] scores = Fields.get(records, "scoreTexts");
        // Names are upper-cased after the rank and scores use a grouping separator, 9000 giving
        // "9,000".
        assertEquals("1. AIKO", Fields.get(names[0], "mText"));
        assertEquals("9,000", Fields.get(scores[0], "mText"));
        assertEquals("2. BAO", Fields.get(names[1], "mText"));
        // The signed-in player's row gets " (ME)" appended.
        assertEquals("3. MINA (ME)", Fields.get(names[2], "mText"));
        assertEquals("4. CRUZ", Fields.get(names[3], "mText"));
        // With the player in the top four, only four rows show and the fifth stays hidden.
        assertFalse("four top rows", ((IEntity) names[4]).isVisible());
        IEntity meBar = Fields.get(records, "meBar");
        assertTrue(meBar.isVisible());
        // The highlight bar sits 2 / scale below the player's row, 2 units at scale 1.
        assertEquals(((IEntity) names[2]).getY() + 2 / com.cydanex.display.ScaleHolder.getScale(), meBar.getY(), 0.01f);
        assertFalse(shown(records, "signInButton"));

        // Ranked below the top four among the loaded scores: the fifth row is the player's own.
        board("e", "Eli", 8000, "f", "Finn", 6000, "g", "Gus", 5500);
        // Signing in again makes the scene reload the board.
        Games.signInForTest("me", "Mina");
        player.idle(0.5f);
        assertEquals("4. FINN", Fields.get(names[3], "mText"));
        // The top four rows stay ranks 1 to 4, and the fifth row shows the player with the real
        // rank, 6, with the bar following it.
        assertEquals("6. MINA (ME)", Fields.get(names[4], "mText"));
        assertEquals(((IEntity) names[4]).getY() + 2 / com.cydanex.display.ScaleHolder.getScale(), meBar.getY(), 0.01f);
    }

    @Test
    public void theSignInRewardIsPaidOnce() {
        Player player = Player.atMainMenu();
        Ui.tap(player, "RecordButtonListener");
        Scene records = player.top();
        Games.signInForTest("me", "Mina");
        player.idle(0.5f);
        // The first sign-in pays the reward: the balance is exactly 2000 and coinsText shows it.
        assertEquals(2000, GameData.getInstance().getCoins());
        assertEquals("2000", Player.text(records, "coinsText"));
        Ui.tap(player, "RecordsBackListener");

        // Signed out and in again, on a later start: no second reward, and no reward line.
        Games.signOutForTest();
        player.controller.pause().stop().destroy();
        // A relaunch in the same process, without resetting, so the paid reward is remembered.
        player = Player.launch(null);
        player.idle(4);
        player.tapPlay();
        player.idle(1);
        Ui.tap(player, "RecordButtonListener");
        records = player.top();
        assertTrue(shown(records, "signInText"));
        // Once paid, the prompt still shows but the reward line does not.
        assertFalse(shown(records, "rewardText"));
        Games.signInForTest("me", "Mina");
        player.idle(0.5f);
        // Still 2000: signing in again pays nothing.
        assertEquals(2000, GameData.getInstance().getCoins());
    }

    @Test
    public void leaderboardAndAchievementsButtonsOpenThePlayGamesScreens() {
        Player player = Player.atMainMenu();
        Ui.tap(player, "RecordButtonListener");

        // Signed out, the button first signs in; the screen opens once that succeeds.
        Ui.tap(player, "LeaderboardButtonListener");
        // Nothing is opened while signed out; the tap starts a sign-in instead.
        assertNull(Ui.opened(player));
        Games.signInForTest("me", "Mina");
        // The leaderboard screen is started once the sign-in succeeds, for the BOARD id.
        Intent board = Shadows.shadowOf(player.activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", board.getAction());
        assertEquals(BOARD, board.getStringExtra("leaderboardId"));

        Ui.tap(player, "AchievementsButtonListener");
        // Already signed in, the achievements screen opens at once.
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", Ui.opened(player));
    }
}
