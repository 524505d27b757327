// Stand-in for Google Play Games, written for this game and its GSActivity; no Google code. There is
// no account on this machine: nobody is signed in until a test signs a player in, and leaderboards
// hold only the scores submitted here.
package com.google.android.gms.games;

import android.content.Intent;

/**
 * Sign-in state and the entry to the leaderboards. Plain and synchronous: listeners are called on
 * the calling thread. Every call is safe at any time.
 */
public final class Games {
    public interface SignInListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    private static SignInListener signInListener;
    private static Player currentPlayer;
    private static final LeaderboardsClient leaderboards = new LeaderboardsClient();

    private Games() {
    }

    /** One listener; a new one replaces the previous, null clears it. */
    public static void setSignInListener(SignInListener listener) {
        signInListener = listener;
    }

    public static boolean isSignedIn() {
        return currentPlayer != null;
    }

    /** The signed-in player, or null. */
    public static Player getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * A sign-in attempt: succeeds if a player is signed in, and fails otherwise, since there is no
     * account to sign in with.
     */
    public static void signIn() {
        SignInListener listener = signInListener;
        if (listener == null) {
            return;
        }
        if (isSignedIn()) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    /**
     * Takes no activity or account, unlike Play Games' Games.getLeaderboardsClient; one shared
     * client serves every caller.
     */
    public static LeaderboardsClient getLeaderboardsClient() {
        return leaderboards;
    }

    /** The intent of the achievements screen. */
    public static Intent getAchievementsIntent() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    /** Test hook: signs this player in (or switches to it), then tells the sign-in listener. */
    public static void signInForTest(String playerId, String displayName) {
        currentPlayer = new PlayerEntry(playerId, displayName);
        signIn();
    }

    /** Test hook: signs the player out; the scores stay (as other players' scores on the server). */
    public static void signOutForTest() {
        currentPlayer = null;
    }

    /** Test hook: signed out, every kept score dropped. */
    public static void resetForTest() {
        currentPlayer = null;
        leaderboards.clear();
    }

    static final class PlayerEntry implements Player {
        private final String playerId;
        private final String displayName;

        PlayerEntry(String playerId, String displayName) {
            this.playerId = playerId;
            this.displayName = displayName;
        }

        @Override
        public String getPlayerId() {
            return playerId;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }
    }
}
