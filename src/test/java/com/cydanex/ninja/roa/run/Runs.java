/*
 * Holds the shared steps of the run tests, built on the Player driver. Runs.savedQuests and
 * returning write saved state before the game starts, and returning then builds the player at the
 * main menu. startRun takes that player into a running game, after which playOn, die, press, hud
 * and tile drive and inspect the run. The fixed seed set in returning makes spawns and kills
 * repeat from run to run, and the tests' exact coin and step assertions depend on it.
 */
package com.cydanex.ninja.roa.run;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.ads.video.CountButton;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.hud.GameHud;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.robolectric.RuntimeEnvironment;

/** What the run tests share: a player's saved state, starting a run, the HUD and item strip. */
final class Runs {
    private Runs() {
    }

    /** The saved mission progress (the quest store), as key/value pairs. */
    static void savedQuests(Object... pairs) {
        // Writes into the QUEST_SAVED preference file, the same store that RunRulesTest later
        // reads back for CURRENT_SET.
        Player.put(RuntimeEnvironment.getApplication().getSharedPreferences("QUEST_SAVED", 0).edit(), pairs);
    }

    /**
     * A player who has seen the tutorial, with these coins and other saved values, at the main
     * menu. The game's random numbers start from a fixed seed, so each test plays the same run.
     */
    static Player returning(int coins, Object... pairs) {
        // The seed is set before the game is built, so every random choice in the run comes after
        // it.
        MathUtils.random.setSeed(7);
        // These defaults are saved first, so the extra pairs saved next can override them.
        Player.saved("NINJAI_SHOW_TUTORIAL", false, "ninjai_coins", coins);
        Player.saved(pairs);
        return Player.atMainMenu();
    }

    /** Taps Start on the main menu, Skip on the first run's cutscene, and waits out the hero's entry. */
    static void startRun(Player player) {
        player.tap(Player.button(player.game().getMainMenuScene(), "StartButtonListener"));
        ScaleButton skip = Player.button(player.top(), "SkipClickListener");
        // The Skip button is only looked up on top; when Player.button finds none, the run is
        // already playing and only the entry wait follows.
        if (skip != null) {
            player.tap(skip);
        }
        // 2.5 s covers the hero's swing-in, which ends at spawnX running on the ground.
        player.idle(2.5f);
    }

    /**
     * Plays on for the given game time as a player who swings the knife at each enemy that comes
     * near on the hero's level.
     */
    static void playOn(Player player, float seconds) {
        Hero hero = player.game().getPlayer();
        // Steps in 0.05 s slices. An enemy counts as near when it is alive, ahead of the hero by
        // between 0 and 70 units, and less than 40 units from the hero's height.
        for (float t = 0; t < seconds; t += 0.05f) {
            boolean near = false;
            for (Archer enemy : EnemyPool.getInstance().getLiveEnemies()) {
                float dx = enemy.getX() - hero.getX();
                near |= enemy.isAlive() && dx > 0 && dx < 70 && Math.abs(enemy.getY() - hero.getY()) < 40;
            }
            if (near) {
                // A near step presses the knife instead of idling, so that step adds no idle time
                // of its own.
                press(player, hud(player).getKnifeButton());
            } else {
                player.idle(0.05f);
            }
        }
    }

    /** The visible item strip tile showing this icon, or null. */
    static CountButton tile(Player player, String icon) {
        // Searches the revive panel's item strip, matching each tile's texture against the icon's
        // region by identity.
        Array<CountButton> tiles = Fields.get(Fields.get(player.game(), "revivePanel"), "itemTiles");
        for (CountButton tile : tiles) {
            if (tile.isVisible() && tile.getTextureRegion() == TextureLoader.getRegion(icon)) {
                return tile;
            }
        }
        return null;
    }

    /** Runs on without defending until the hero falls and the revive offer has opened. */
    static void die(Player player) {
        // Waits up to 200 s for the revive offer. If it never comes, the test fails with a
        // description of the screen.
        if (!player.until(() -> GameScene.getCurrentState() == GameScene.STATE_REVIVE_OFFER, 200)) {
            throw new AssertionError("the hero did not fall: " + player.screen());
        }
        // The extra second lets the revive dialog finish opening before its cost is read or
        // tapped.
        player.idle(1);
    }

    /** Taps the HUD's pause button and waits out the pause panel's opening. */
    static void pause(Player player) {
        player.tap(Player.button(hud(player), "PauseListener"));
        player.idle(1.5f);
    }

    static GameHud hud(Player player) {
        return Fields.get(player.game(), "hud");
    }

    /** Taps a HUD control: a ScaleButton itself, or the sprite a toggle or skill button takes touches on. */
    static void press(Player player, IEntity control) {
        // Other controls take touches on their first child, so that child is what gets tapped.
        player.tap(control instanceof ScaleButton ? control : control.getChildByIndex(0));
    }
}
