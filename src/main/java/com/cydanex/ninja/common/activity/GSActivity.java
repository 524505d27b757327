/*
 * Wraps the static Games API for the activity. onStart registers this class as the sign-in
 * listener and starts a silent sign-in. The show methods open the achievements or leaderboard
 * screen; while signed out they instead record a pendingRequest and start a sign-in. The load
 * methods fetch scores for LEADERBOARD_ID and pass top and player scores to the single
 * ScoreListener. Circle scores are not passed on: they are kept in a field that getCircleScores
 * returns. submitScore sends without checking the sign-in state.
 */
package com.cydanex.ninja.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.cydanex.ninja.roa.util.Logger;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

/**
 * The Play Games layer: sign-in (tried silently on every start, and by the calls that need it),
 * the achievements and leaderboard screens, and the game's leaderboard scores, reported to the one
 * registered ScoreListener.
 */
public abstract class GSActivity extends RGame implements Games.SignInListener {
    /** The leaderboard the scores are submitted to and loaded from, the one the records screen shows. */
    protected static final String LEADERBOARD_ID = "CgkImpvq8pQTEAIQDQ";
    /**
     * Number of entries asked for around the player by loadPlayerCenteredScores.
     */
    private static final int CIRCLE_SIZE = 25;

    /** What to show once signed in: 1 the achievements, 2 the leaderboard, 0 nothing. */
    protected int pendingRequest;

    private ScoreListener scoreListener;
    /**
     * Replaced on every loadAllScoresInCircle call and set to null when that call runs signed out,
     * so a signed-out reload never leaves the old buffer behind.
     */
    private LeaderboardScoreBuffer circleScores;

    public interface ScoreListener {
        void onTopScoresLoaded(LeaderboardScoreBuffer buffer);

        void onCircleLoadFailed();

        /** null when the player has no score. */
        void onPlayerScoreLoaded(LeaderboardScore score);

        void onPlayerScoreUnavailable();

        void onCircleScoresUnavailable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered before signIn so that the result of this attempt reaches this
        // activity.
        Games.setSignInListener(this);
        Games.signIn();
    }

    public boolean isSignedIn() {
        return Games.isSignedIn();
    }

    public Player getCurrentPlayer() {
        return Games.getCurrentPlayer();
    }

    /**
     * The signed-in player (null while signed out).
     */
    public Player getSignedInPlayer() {
        return Games.getCurrentPlayer();
    }

    /**
     * The scores around the player, as loaded by the last loadAllScoresInCircle (null while
     * signed out).
     */
    public LeaderboardScoreBuffer getCircleScores() {
        return circleScores;
    }

    /**
     * Only one listener is kept; null removes it.
     */
    public void setScoreListener(ScoreListener listener) {
        scoreListener = listener;
    }

    public void showAchievements() {
        if (isSignedIn()) {
            startGamesScreen(Games.getAchievementsIntent());
        } else {
            pendingRequest = 1;
            Games.signIn();
        }
    }

    public void showLeaderboard(String leaderboardId) {
        if (isSignedIn()) {
            startGamesScreen(Games.getLeaderboardsClient().getLeaderboardIntent(leaderboardId));
        } else {
            pendingRequest = 2;
            Games.signIn();
        }
    }

    private void startGamesScreen(Intent intent) {
        // When no activity can handle the intent, the exception is logged and swallowed, so the
        // show methods never throw for it.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("GSActivity::startGamesScreen() ", e.getMessage());
        }
    }

    public void submitScore(long score) {
        Games.getLeaderboardsClient().submitScore(LEADERBOARD_ID, score);
    }

    public void loadAllScoresInCircle() {
        // Stores the result instead of notifying the listener; callers read it afterwards through
        // getCircleScores.
        circleScores = isSignedIn()
                ? Games.getLeaderboardsClient().loadPlayerCenteredScores(LEADERBOARD_ID, CIRCLE_SIZE)
                : null;
    }

    /**
     * Reports the best scores. While signed out it signs in first; a successful sign-in reaches
     * the listener through onSignInSucceeded, a failed one as onCircleLoadFailed.
     */
    public void loadTopScores(int maxResults) {
        if (!isSignedIn()) {
            Games.signIn();
            // Checked again after signIn: if the sign-in has already completed, the listener is
            // not told of a failure, but either way no scores are loaded on this call.
            if (!isSignedIn() && scoreListener != null) {
                scoreListener.onCircleLoadFailed();
            }
            return;
        }
        LeaderboardScoreBuffer buffer = Games.getLeaderboardsClient().loadTopScores(LEADERBOARD_ID, maxResults);
        // The load runs even with no listener, and its result is then dropped.
        if (scoreListener == null) return;
        if (buffer == null) {
            scoreListener.onCircleScoresUnavailable();
        } else {
            scoreListener.onTopScoresLoaded(buffer);
        }
    }

    public void loadPlayerScore() {
        // Without a listener nothing happens, not even the sign-in check.
        if (scoreListener == null) return;
        if (!isSignedIn()) {
            scoreListener.onPlayerScoreUnavailable();
            return;
        }
        LeaderboardsClient client = Games.getLeaderboardsClient();
        scoreListener.onPlayerScoreLoaded(client.loadCurrentPlayerLeaderboardScore(LEADERBOARD_ID));
    }
}
