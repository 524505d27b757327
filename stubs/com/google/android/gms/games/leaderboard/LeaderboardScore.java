// Stand-in for Google Play Games, written for this game from its calls (see ../Games.java).
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

import java.util.Locale;

/**
 * One ranked row of a leaderboard; immutable.
 */
public final class LeaderboardScore {
    private final Player holder;
    private final long rank;
    private final long rawScore;

    public LeaderboardScore(Player holder, long rank, long rawScore) {
        this.holder = holder;
        this.rank = rank;
        this.rawScore = rawScore;
    }

    public Player getScoreHolder() {
        return holder;
    }

    public String getScoreHolderDisplayName() {
        return holder.getDisplayName();
    }

    /** 1-based; equal scores share a rank. */
    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    /** The score with thousands separators, e.g. "12,345". */
    public String getDisplayScore() {
        // Always US-style grouping here; Play Games formats the display score from the
        // leaderboard's settings.
        return String.format(Locale.US, "%,d", rawScore);
    }

    @Override
    public String toString() {
        return rank + ". " + holder.getDisplayName() + " " + rawScore;
    }
}
