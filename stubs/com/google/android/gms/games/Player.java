// Stand-in for Google Play Games, written for this game from its calls (see Games.java).
package com.google.android.gms.games;

/**
 * A signed-in player.
 */
public interface Player {
    String getPlayerId();

    String getDisplayName();
}
