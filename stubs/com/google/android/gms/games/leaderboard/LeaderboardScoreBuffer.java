// Stand-in for Google Play Games, written for this game from its calls (see ../Games.java).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded list of leaderboard rows, in rank order.
 */
public final class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores;

    /**
     * A plain list copy; real data buffers must be released after use.
     */
    public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = new ArrayList<LeaderboardScore>(scores);
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int index) {
        return scores.get(index);
    }
}
