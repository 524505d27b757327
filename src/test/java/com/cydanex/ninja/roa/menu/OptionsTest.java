/*
 * Checks the options scene reached from the main menu: the sound, music and notification switches
 * and that the first two persist across a relaunch, the rate link, the graphics switch that asks
 * before restarting in the other quality, and the credits. GameScene's state is 6 while options
 * show and 5 back on the menu; restart relaunches in the same process, so saved preferences carry
 * over.
 */
package com.cydanex.ninja.roa.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.hud.SwitchSprite;
import com.cydanex.ninja.roa.powerup.EnemySpec;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.util.SoundPlayer;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /** Tile 0 of a toggle is its "off" picture (b_off, or b_hd for graphics). */
    private static int tile(Scene options, String toggle) {
        return Fields.<SwitchSprite>get(options, toggle).getCurrentTileIndex();
    }

    private static Player options(Player player) {
        // The menu's settings button opens options.
        Ui.tap(player, "SettingButtonListener");
        assertEquals("OptionsScene", Ui.top(player));
        assertEquals(6, GameScene.getCurrentState());
        return player;
    }

    private static Player restart(Player player) {
        // The old activity is fully destroyed before the new one starts; launch keeps preferences
        // and static state.
        player.controller.pause().stop().destroy();
        Player again = Player.launch(null);
        // Four seconds for the splash, then Play and one second to reach the menu, as in
        // Player.atMainMenu but without resetting.
        again.idle(4);
        again.tapPlay();
        again.idle(1);
        return again;
    }

    @Test
    public void soundAndMusicSwitchesAreKeptAndRateOpensTheStore() {
        Player player = options(Player.atMainMenu());
        Scene options = player.top();
        assertTrue(SoundPlayer.isSoundEnabled());
        // Tile 1 is the on picture, so sound starts on.
        assertEquals(1, tile(options, "soundToggle"));

        player.tap(Fields.get(options, "soundToggle"));
        player.tap(Fields.get(options, "musicToggle"));
        assertFalse(SoundPlayer.isSoundEnabled());
        assertFalse(SoundPlayer.isMusicEnabled());
        assertEquals(0, tile(options, "soundToggle"));
        assertEquals(0, tile(options, "musicToggle"));
        int notification = tile(options, "notificationToggle");
        player.tap(Fields.get(options, "notificationToggle"));
        // Whatever the notification switch starts at, one tap flips it: 0 becomes 1 and 1 becomes
        // 0.
        assertEquals(1 - notification, tile(options, "notificationToggle"));

        Ui.tap(player, "RateButtonListener");
        assertEquals("market://details?id=com.cydanex.ninja.roa", Ui.opened(player));
        Ui.tap(player, "OptionsBackListener");
        assertEquals("MainMenuScene", Ui.top(player));
        assertEquals(5, GameScene.getCurrentState());

        // After the relaunch both switches are still off, read back from what the game saved.
        player = options(restart(player));
        options = player.top();
        assertFalse(SoundPlayer.isSoundEnabled());
        assertFalse(SoundPlayer.isMusicEnabled());
        assertEquals(0, tile(options, "soundToggle"));
        player.tap(Fields.get(options, "soundToggle"));
        assertTrue(SoundPlayer.isSoundEnabled());
    }

    @Test
    @Config(qualifiers = "w1024dp-h768dp-land")
    public void graphicsSwitchRestartsInTheOtherQualityOrReturns() {
        Player player = options(Player.atMainMenu());
        // HD runs at scale 1 with an enemy reach of 140; after the switch SD runs at scale 2 with
        // 70, half as far.
        assertEquals(1f, ScaleHolder.getScale(), 0);
        assertEquals("HD enemy reach", 140, EnemySpec.BY_TYPE[0].getAttackRange());
        IEntity graphics = Fields.get(player.top(), "graphicToggle");
        assertEquals("HD", 0, tile(player.top(), "graphicToggle"));

        player.tap(graphics);
        // Three seconds for the confirm dialog, OptionsBackScene, to appear.
        player.idle(3);
        assertEquals("OptionsBackScene", Ui.top(player));
        // No closes the dialog back to options and keeps the activity running.
        Ui.tap(player, "RestartNoListener");
        assertEquals("OptionsScene", Ui.top(player));
        assertFalse(player.activity.isFinishing());

        player.tap(graphics);
        player.idle(3);
        // Yes finishes the activity and starts a new one for the same component.
        Ui.tap(player, "RestartYesListener");
        assertTrue(player.activity.isFinishing());
        Intent restart = Shadows.shadowOf(player.activity).getNextStartedActivity();
        assertEquals(player.activity.getComponentName(), restart.getComponent());

        player.controller.pause().stop().destroy();
        // The intent the game started is launched as the next activity, as the system would.
        player = Player.launch(restart);
        player.idle(4);
        assertEquals("SD", 2f, ScaleHolder.getScale(), 0);
        assertEquals("SD enemy reach", 70, EnemySpec.BY_TYPE[0].getAttackRange());
        player.tapPlay();
        player.idle(1);
        // The SD start shows the graphics switch at tile 1.
        assertEquals("SD", 1, tile(options(player).top(), "graphicToggle"));
    }

    @Test
    public void creditsScrollAndLikeUsOpensTheFacebookPage() {
        Player player = options(Player.atMainMenu());
        Ui.tap(player, "CreditButtonListener");
        Scene credits = player.top();
        assertEquals("CreditsScene", Ui.top(player));
        IEntity list = Fields.get(credits, "creditsList");
        float y = list.getY();
        // Two seconds of game time let the list scroll.
        player.idle(2);
        // It must move up by more than 50 / scale: 50 units at scale 1, 25 at scale 2.
        assertTrue("scrolls up", list.getY() < y - 50 / ScaleHolder.getScale());

        Ui.tap(player, "FacebookLikeListener");
        assertEquals("http://www.facebook.com/tst", Ui.opened(player));
        Ui.tap(player, "CreditsBackListener");
        assertEquals("OptionsScene", Ui.top(player));
        // Back from credits returns to options, state 6 again.
        assertEquals(6, GameScene.getCurrentState());
    }
}
