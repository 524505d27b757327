// Stand-in for Google Play Games, written for this game from its calls (see Games.java).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Leaderboards kept in memory: each player's best submitted score per leaderboard, ranked from the
 * highest; equal scores share a rank. Loads answer null while nobody is signed in.
 */
public final class LeaderboardsClient {
    /** Best score per player id, per leaderboard id; players keep the order they first scored in. */
    private final Map<String, Map<String, Long>> boards = new HashMap<String, Map<String, Long>>();
    private final Map<String, Player> players = new HashMap<String, Player>();

    LeaderboardsClient() {
    }

    /** Keeps the score for the signed-in player if it beats their best; ignored while signed out. */
    public synchronized void submitScore(String leaderboardId, long score) {
        // The real client is bound to one account; this one follows whoever is signed in at each
        // call.
        Player player = Games.getCurrentPlayer();
        if (player == null) {
            return;
        }
        players.put(player.getPlayerId(), player);
        Map<String, Long> board = boards.get(leaderboardId);
        if (board == null) {
            board = new LinkedHashMap<String, Long>();
            boards.put(leaderboardId, board);
        }
        Long best = board.get(player.getPlayerId());
        // Higher always wins here; a real leaderboard can be set so that lower scores are better.
        if (best == null || score > best) {
            board.put(player.getPlayerId(), score);
        }
    }

    /** The best maxResults rows, best first; null while signed out. */
    public synchronized LeaderboardScoreBuffer loadTopScores(String leaderboardId, int maxResults) {
        // Answers at once, with no time span or collection, and without holding maxResults to the
        // real API's 1 to 25.
        if (!Games.isSignedIn()) {
            return null;
        }
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        return new LeaderboardScoreBuffer(ranked.subList(0, Math.min(maxResults, ranked.size())));
    }

    /**
     * Up to maxResults rows around the signed-in player's row (the top rows if they have none);
     * null while signed out.
     */
    public synchronized LeaderboardScoreBuffer loadPlayerCenteredScores(String leaderboardId, int maxResults) {
        if (!Games.isSignedIn()) {
            return null;
        }
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        int count = Math.min(maxResults, ranked.size());
        int from = Math.max(0, indexOfPlayer(ranked) - count / 2);
        from = Math.min(from, ranked.size() - count);
        return new LeaderboardScoreBuffer(ranked.subList(from, from + count));
    }

    /** The signed-in player's row; null while signed out or when they have no score. */
    public synchronized LeaderboardScore loadCurrentPlayerLeaderboardScore(String leaderboardId) {
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        int index = indexOfPlayer(ranked);
        return index < 0 ? null : ranked.get(index);
    }

    /** The intent of one leaderboard's screen. */
    public Intent getLeaderboardIntent(String leaderboardId) {
        // The real client hands this intent back through a Task, not directly.
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    synchronized void clear() {
        boards.clear();
        players.clear();
    }

    private List<LeaderboardScore> ranked(String leaderboardId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<Map.Entry<String, Long>>();
        Map<String, Long> board = boards.get(leaderboardId);
        if (board != null) {
            entries.addAll(board.entrySet());
        }
        // Stable sort: equal scores keep the order their players first scored in.
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<LeaderboardScore> rows = new ArrayList<LeaderboardScore>();
        long rank = 0;
        for (int i = 0; i < entries.size(); i++) {
            long score = entries.get(i).getValue();
            if (i == 0 || score != entries.get(i - 1).getValue()) {
                rank = i + 1;
            }
            rows.add(new LeaderboardScore(players.get(entries.get(i).getKey()), rank, score));
        }
        return rows;
    }

    private static int indexOfPlayer(List<LeaderboardScore> rows) {
        Player player = Games.getCurrentPlayer();
        for (int i = 0; player != null && i < rows.size(); i++) {
            if (rows.get(i).getScoreHolder().getPlayerId().equals(player.getPlayerId())) {
                return i;
            }
        }
        return -1;
    }
}
