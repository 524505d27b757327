/*
 * Every wait goes through idle, so timing is deterministic game time, except in await, which also
 * sleeps real time. Touch methods take scene coordinates and convert them to the game view's
 * pixels. Static helpers seed preferences and read the entity tree by private field name through
 * Fields, so a renamed game field surfaces as IllegalArgumentException.
 */
package com.cydanex.ninja.roa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the started game as a person would: touches on the game's view, game time by idling the
 * main looper, on which the engine's frame loop runs.
 */
public class Player {
    /**
     * Kept so tests can drive the lifecycle, e.g. pause().stop().destroy() before a relaunch.
     */
    public final ActivityController<MainActivity> controller;
    /**
     * The activity built by controller; every view, engine and scene lookup goes through it.
     */
    public final MainActivity activity;

    private Player(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts MainActivity and waits out the splash until the loading screen's Play button shows. */
    public static Player start() {
        // The reset comes before the activity is built, so nothing a previous test left in static
        // state is seen by the new start.
        resetStandIns();
        Player player = new Player(Robolectric.buildActivity(MainActivity.class).setup());
        // Four seconds of looper time covers the splash before the loading screen, which the
        // callers rely on.
        player.idle(4);
        return player;
    }

    /**
     * Starts MainActivity with this intent (null: the launcher's) and returns at once, on the splash,
     * before loading. Stand-ins are kept, as in a restart within the same process.
     */
    public static Player launch(Intent intent) {
        // No reset and no idling: callers idle themselves, usually 4 seconds, before tapping Play.
        return new Player(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** Stand-in state back to a fresh install's (statics outlive a test in one JVM). */
    public static void resetStandIns() {
        com.tapjoy.Tapjoy.resetForTest();
        com.jirbo.adcolony.AdColony.resetForTest();
        com.unity3d.ads.UnityAds.resetForTest();
        com.google.android.gms.ads.InterstitialAd.resetForTest();
        com.android.vending.billing.util.IabHelper.resetForTest();
        com.google.android.gms.games.Games.resetForTest();
        // The game's note that a video ad is ready goes with the ad stand-ins' state.
        try {
            // hasVideoAds is a static field, so it is set with a null owner; a renamed field ends
            // up as IllegalStateException.
            java.lang.reflect.Field ready = com.cydanex.ninja.roa.util.VideoAdsUtils.class.getDeclaredField("hasVideoAds");
            ready.setAccessible(true);
            ready.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the game and taps Play, into the main menu. */
    public static Player atMainMenu() {
        Player player = start();
        player.tapPlay();
        // One second lets the switch from the loading screen to the main menu finish.
        player.idle(1);
        return player;
    }

    public GameScene game() {
        return activity.gameScene;
    }

    public void idle(float seconds) {
        // Seconds become whole milliseconds, truncated: 0.05 gives 50 ms, 0.0004 gives 0. idleFor
        // runs every task due within that span, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public void tapPlay() {
        // Two lookups: the activity's promoScene, then its playButton; either one absent throws
        // IllegalArgumentException.
        tap(Fields.get(Fields.get(activity, "promoScene"), "playButton"));
    }

    /** Taps the middle of an entity with an area. */
    public void tap(Object entity) {
        // The entity must be both an IAreaShape and an IEntity, or middle throws
        // ClassCastException.
        float[] at = middle(entity);
        tapAt(at[0], at[1]);
    }

    public static float[] middle(Object entity) {
        IAreaShape shape = (IAreaShape) entity;
        // Half width and half height in the entity's own space, converted through its parents into
        // scene coordinates, so a moved or scaled parent is accounted for.
        return ((IEntity) entity).convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    public void tapAt(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The short idle lets the work the touch posted to the main looper run before the caller
        // looks.
        idle(0.05f);
    }

    /** A drag from (x, y) by (dx, dy) in scene units, over a few moves. */
    public void swipe(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Four moves at quarter steps, 20 ms apart: from x 100 with dx 40 they land at 110, 120,
        // 130 and 140, and the UP lands on the end point.
        for (int i = 1; i <= 4; i++) {
            idle(0.02f);
            touch(MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        idle(0.05f);
    }

    /**
     * Press and release add no idle, so a caller can hold a touch across its own idle calls.
     */
    public void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void release(float x, float y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Sends one MotionEvent at scene coordinates to the game's view. */
    public void touch(int action, float x, float y) {
        View view = view();
        // Scene to pixels: if the view is twice RGame.CAMERA_WIDTH wide, scene x 100 becomes 200;
        // y scales the same way with the heights.
        float vx = x * view.getWidth() / RGame.CAMERA_WIDTH;
        float vy = y * view.getHeight() / RGame.CAMERA_HEIGHT;
        // Down time and event time are both the current uptime, which idle advances, and meta
        // state is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool after dispatch and must not be used
        // afterwards.
        event.recycle();
    }

    public View view() {
        // The game's view is taken as the root layout's first child; other children, such as the
        // banner AdView, come after it.
        return activity.getRootLayout().getChildAt(0);
    }

    public void back() {
        activity.onBackPressed();
        idle(0.05f);
    }

    /** The innermost scene shown. */
    public Scene top() {
        Scene scene = activity.getEngine().getScene();
        // Follows the child-scene chain to its end, so a dialog scene open over the menu is what
        // is returned.
        while (scene.hasChildScene()) {
            scene = scene.getChildScene();
        }
        return scene;
    }

    /** The scenes shown, from the root to the innermost child, and GameScene's state. */
    public String screen() {
        StringBuilder text = new StringBuilder();
        for (Scene scene = activity.getEngine().getScene(); scene != null; scene = scene.getChildScene()) {
            // The separator goes only between names: two scenes A and B give "A > B (GameScene
            // state 5)".
            text.append(text.length() == 0 ? "" : " > ").append(scene.getClass().getSimpleName());
        }
        return text.append(" (GameScene state ").append(GameScene.getCurrentState()).append(')').toString();
    }

    /** Plays on until the condition holds, for at most maxSeconds of game time; returns whether it held. */
    public boolean until(BooleanSupplier condition, float maxSeconds) {
        // The condition is checked before every step, so one already true costs no game time;
        // otherwise it steps 0.05 s at a time, about 20 steps per second, and checks once more at
        // the end.
        for (float t = 0; t < maxSeconds && !condition.getAsBoolean(); t += 0.05f) {
            idle(0.05f);
        }
        return condition.getAsBoolean();
    }

    /**
     * Idles until the condition holds, letting background threads work meanwhile (real time as game
     * time), for at most maxSeconds; returns whether it held.
     */
    public boolean await(BooleanSupplier condition, float maxSeconds) throws InterruptedException {
        // Each step sleeps 20 ms of real time so worker threads, such as an AsyncTask's, make
        // progress, then idles 20 ms so what they posted to the main looper runs; a 5-second limit
        // means up to about 250 steps and as much real time.
        for (float t = 0; t < maxSeconds && !condition.getAsBoolean(); t += 0.02f) {
            Thread.sleep(20);
            idle(0.02f);
        }
        return condition.getAsBoolean();
    }

    /** The saved state of a player who has played before: key/value pairs (boolean, String, long or int). */
    public static void saved(Object... pairs) {
        // Writes the application's default shared preferences; it must run before the activity
        // starts for the game to read the values.
        put(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit(), pairs);
    }

    /** Puts the key/value pairs (boolean, String, long or int) and commits. */
    public static void put(SharedPreferences.Editor editor, Object... pairs) {
        // Pairs alternate key and value; keys must be Strings, and an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                // Anything not Boolean, String or Long is cast to Integer, so another type throws
                // ClassCastException.
                editor.putInt(key, (Integer) value);
            }
        }
        // commit writes synchronously, so the values are there when the next line starts the game.
        editor.commit();
    }

    /** The button in the entity tree under root whose click listener has this class name, or null. */
    public static ScaleButton button(IEntity root, String listenerClass) {
        // Depth-first, each node before its children, returning the first match, so of two
        // matching buttons the one met first in child order wins.
        if (root instanceof ScaleButton) {
            ScaleButton button = (ScaleButton) root;
            if (button.getListener() != null
                    && button.getListener().getClass().getSimpleName().equals(listenerClass)) {
                return button;
            }
        }
        // A null mChildren, an entity with no child list, is treated as empty.
        List<IEntity> children = Fields.get(root, "mChildren");
        for (int i = 0; children != null && i < children.size(); i++) {
            ScaleButton found = button(children.get(i), listenerClass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a Text shows. */
    public static String text(Object text) {
        // String.valueOf turns a null mText into "null".
        return String.valueOf(Fields.<Object>get(text, "mText"));
    }

    /** What the Text in this field of owner shows. */
    public static String text(Object owner, String field) {
        return text(Fields.get(owner, field));
    }
}
