package com.cydanex.ninja.roa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start under Robolectric, its host here (the README's start command; not part of the
 * test run): the splash, the loading screen, Play, then the game runs for -Dseconds (default 10)
 * and the screen shown is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() {
        Player player = Player.start();
        System.out.println("Loading screen: " + player.screen());
        player.tapPlay();
        player.idle(Float.parseFloat(System.getProperty("seconds", "10")));
        System.out.println("Shown: " + player.screen());
    }
}
