/*
 * Helpers shared by the menu tests, all static and stateless except MathUtils.random, which
 * passRolls replaces and realRolls restores. Buttons are found by their listener's class name on
 * the innermost scene, so tap and playToGameOver act on whatever screen is current. tap and
 * playToGameOver move game time forward in fixed idle steps, while synced waits in real time.
 */
package com.cydanex.ninja.roa.menu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.util.TimeManager;

import java.lang.reflect.Field;
import java.util.Random;

/** What the menu tests share: saved state, the controls a player sees, what the game opened. */
final class Ui {
    private Ui() {
    }

    /** A player past the tutorial with this many games played, and more saved values. */
    static void returning(int played, Object... pairs) {
        // Pairs alternate key and value, in the form that Player.saved takes.
        Player.saved("NINJAI_SHOW_TUTORIAL", false, "ninjai_played", played);
        Player.saved(pairs);
    }

    /** Taps that button of the innermost screen and waits out the panels' animations. */
    static void tap(Player player, String listener) {
        ScaleButton button = Player.button(player.top(), listener);
        // Fails with the current screen's name instead of a null pointer when the button is
        // missing.
        if (button == null) {
            throw new AssertionError("no " + listener + " on " + player.screen());
        }
        player.tap(button);
        player.idle(3);
    }

    /** The name of the innermost screen. */
    static String top(Player player) {
        return player.top().getClass().getSimpleName();
    }

    /** What the game last opened outside itself (a link or an action), or null. */
    static String opened(Player player) {
        Intent intent = shadowOf(player.activity).getNextStartedActivity();
        // A link's data URI comes first, an intent without data gives its action, and no started
        // activity gives null.
        return intent == null ? null : intent.getData() != null ? intent.getData().toString() : intent.getAction();
    }

    /**
     * Reads a static field that the type itself declares, private ones included, by reflection;
     * inherited fields are not found.
     */
    static Object staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** From now on every chance roll of the game passes (lowest numbers, coin flips true). */
    static void passRolls() {
        passRolls(true);
    }

    /** From now on the game's rolls give the lowest numbers, and coin flips this value. */
    static void passRolls(boolean coinFlips) {
        // Only nextInt(int) and nextBoolean are overridden. nextInt gives 0, the lowest value in
        // [0, bound), and other Random methods keep a real random sequence.
        MathUtils.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }

            @Override
            public boolean nextBoolean() {
                return coinFlips;
            }
        };
    }

    static void realRolls() {
        // A fresh, unseeded RandomXS128 gives real rolls again.
        MathUtils.random = new RandomXS128();
    }

    /** Waits (real time: the fetch runs on a background thread) until the server time is in. */
    static void synced(Player player) throws InterruptedException {
        player.await(() -> !TimeManager.getInstance().isNeedSync(), 5);
    }

    /** Starts a run from the menu or game over (if not in one), skips the cutscene, lets the hero die. */
    static void playToGameOver(Player player) {
        ScaleButton start = Player.button(player.top(), "StartButtonListener");
        start = start != null ? start : Player.button(player.top(), "GameOverRetryListener");
        if (start != null) {
            player.tap(start);
        }
        ScaleButton skip = Player.button(player.top(), "SkipClickListener");
        if (skip != null) {
            player.tap(skip);
        }
        // Up to 600 half-second steps (300 s of game time) wait for state 17, then up to 60 steps
        // (30 s) wait for state 10. Rolls pass only between the two waits.
        for (int i = 0; i < 600 && GameScene.getCurrentState() != 17; i++) {
            player.idle(0.5f);
        }
        // The game over roll is made as the revive offer ends.
        passRolls();
        for (int i = 0; i < 60 && GameScene.getCurrentState() != 10; i++) {
            player.idle(0.5f);
        }
        // Restored before the final two seconds so later rolls are real again.
        realRolls();
        player.idle(2);
    }
}
