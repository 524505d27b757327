/*
 * Checks how a run begins: the Start tap, the intro cutscene and its Skip button, the hero's
 * entry, and each step of the tutorial. The tests begin from Player.atMainMenu without
 * Runs.returning, so the tutorial flag is not saved as seen and the tutorial runs. The tutorial
 * test waits with player.until for each step number and then gives the input that step teaches.
 * The order of inputs therefore has to follow the step sequence: jump, roll, knife, swipe up,
 * swipe down, then a final tap.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.scene.CutsceneScene;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.TutorialScene;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting a run, the intro cutscene, the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class RunStartTest {
    @Test
    public void startShowsTheCutsceneThenSkipLetsTheHeroSwingIn() {
        Player player = Player.atMainMenu();
        player.tap(Player.button(player.game().getMainMenuScene(), "StartButtonListener"));
        // State 14 is the one the Start tap leads to while the cutscene is on top.
        assertEquals(14, GameScene.getCurrentState());
        assertSame(CutsceneScene.class, player.top().getClass());
        // Back is ignored during the cutscene: the cutscene stays on top.
        player.back();
        assertSame(CutsceneScene.class, player.top().getClass());

        player.tap(Player.button(player.top(), "SkipClickListener"));
        Hero hero = player.game().getPlayer();
        assertEquals(0, GameScene.getCurrentState());
        // Right after Skip the hero is still left of its spawn point. It reaches spawnX on the
        // ground after the 2.5 s that startRun also waits.
        assertTrue(hero.getX() < Hero.spawnX);
        player.idle(2.5f);
        assertEquals(Hero.spawnX, hero.getX(), 0.01f);
        assertEquals(Hero.groundY, hero.getY(), 0.01f);
        assertEquals(Hero.STATE_RUN, hero.getState());
        // The tutorial opens at step 1 on top of the game once the entry is over.
        assertEquals(1, TutorialScene.getInstance().getStep());
        assertSame(TutorialScene.getInstance(), player.top());
    }

    @Test
    public void tutorialTeachesEachMoveInTurnThenTheRunGoesOn() {
        Player player = Player.atMainMenu();
        Runs.startRun(player);
        TutorialScene tutorial = TutorialScene.getInstance();
        Hero hero = player.game().getPlayer();

        // A single tap makes the hero jump; the tutorial then moves on to step 3.
        player.tapAt(240, 160);
        assertEquals(Hero.STATE_JUMP, hero.getState());
        assertTrue(player.until(() -> tutorial.getStep() == 3, 5));
        player.idle(1.5f);
        // Two taps 0.15 s apart, the second while airborne, make a roll, which leads to step 4.
        player.tapAt(240, 160);
        player.idle(0.15f);
        player.tapAt(240, 160);
        assertTrue(hero.isRolling());
        assertTrue(player.until(() -> tutorial.getStep() == 4, 5));

        // Step 5 waits for one enemy and the prompt sprite to appear before the knife is pressed.
        assertTrue(player.until(() -> tutorial.getStep() == 5 && tutorial.getSprite().isVisible(), 20));
        assertEquals(1, EnemyPool.getInstance().getLiveEnemies().size);
        int fullHealth = hero.getHealth();
        Runs.press(player, Runs.hud(player).getKnifeButton());
        // Pressing the knife moves the tutorial to step 6 at once. Half a second later the enemy
        // is dead and the hero has lost no health.
        assertEquals(6, tutorial.getStep());
        player.idle(0.5f);
        assertFalse("the knife lands", EnemyPool.getInstance().getLiveEnemies().get(0).isAlive());
        assertEquals(fullHealth, hero.getHealth());

        assertTrue(player.until(() -> tutorial.getStep() == 7 && tutorial.getSprite().isVisible(), 20));
        // An upward swipe of 60 px leads to step 8 with the hero on a roof. Smaller y is higher
        // here, so the roof is more than 50 px above groundY.
        player.swipe(240, 200, 0, -60);
        assertTrue(player.until(() -> tutorial.getStep() == 8, 5));
        float roof = hero.getY();
        assertTrue(roof < Hero.groundY - 50);
        // A downward swipe moves to step 9 at once and brings the hero back to groundY within 2 s.
        player.swipe(240, 100, 0, 60);
        assertEquals(9, tutorial.getStep());
        assertTrue(player.until(() -> hero.getY() == Hero.groundY, 2));

        assertTrue(player.until(() -> tutorial.getStep() == 10 && tutorial.getSprite().isVisible(), 20));
        int health = hero.getHealth();
        // The last tap skips straight from step 10 to 12, and the tutorial ends at step 13.
        player.tapAt(240, 160);
        assertEquals(12, tutorial.getStep());
        assertTrue(player.until(() -> tutorial.getStep() == 13, 5));
        assertFalse(tutorial.isEnabled());
        assertNull(player.game().getChildScene());
        // The tutorial being over is saved in preferences and also set in GameData, so later runs
        // skip it.
        assertFalse(PreferenceStore.getInstance().getBoolean("NINJAI_SHOW_TUTORIAL", true));
        assertTrue(GameData.getInstance().isTutorialShown());
        // Three more seconds without input cost no health, and the speed has risen past 125.
        player.idle(3);
        assertEquals(health, hero.getHealth());
        assertTrue(GameData.getInstance().getSpeed() > 125);
    }
}
