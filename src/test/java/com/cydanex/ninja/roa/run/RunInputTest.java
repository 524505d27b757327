/*
 * Tests the hero's controls during a run: taps and holds, swipes, the knife button, the three
 * skill buttons and the item strip. Helper methods search the live enemy and house pools for the
 * case that a control needs, while Runs plays the run on until that case comes up. Private HUD
 * fields are read through Fields. Heights are compared with Hero.groundY, where a smaller y is
 * higher. Skill state is read from each button's enabled flag, its bounce sprite and the HUD's
 * timer icon.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.hud.HintButton;
import com.cydanex.ninja.roa.hud.ToggleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.sprite.BounceSprite;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jump, double jump and hover; climb and slam; the knife; skills; items. */
@RunWith(RobolectricTestRunner.class)
public class RunInputTest {
    /** Presses the screen for hold seconds and returns the highest point (smallest y) of the jump. */
    private static float jump(Player player, float hold) {
        Hero hero = player.game().getPlayer();
        // The press and release are at the same point, so this is never taken as a swipe.
        player.press(240, 160);
        player.idle(hold);
        player.release(240, 160);
        // Only y at release and after it is sampled, so any height reached during the hold counts
        // only if it is the height at release.
        float top = hero.getY();
        // Up to 100 steps of 0.02 s (2 s) follow the jump until the hero runs again.
        for (int i = 0; i < 100 && hero.getState() != Hero.STATE_RUN; i++) {
            player.idle(0.02f);
            top = Math.min(top, hero.getY());
        }
        return top;
    }

    @Test
    public void tapJumpsTapInTheAirRollsAndHoldingHovers() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        // A tap on the ground jumps at once and lifts the hero above groundY. A second tap 0.1 s
        // later, in the air, turns the jump into a roll.
        player.tapAt(240, 160);
        assertEquals(Hero.STATE_JUMP, hero.getState());
        assertTrue(hero.getY() < Hero.groundY);
        player.idle(0.1f);
        player.tapAt(240, 160);
        assertEquals(Hero.STATE_ROLL, hero.getState());
        assertTrue(hero.isRolling());
        // Waits up to 2 s for the roll to end on the ground at groundY.
        assertTrue(player.until(() -> hero.getState() == Hero.STATE_RUN, 2));
        assertEquals(Hero.groundY, hero.getY(), 0.01f);

        // A 0.02 s press must rise more than 20 above ground, and a 0.3 s hold more than 50 higher
        // than that.
        float tapped = jump(player, 0.02f);
        float held = jump(player, 0.3f);
        assertTrue(tapped < Hero.groundY - 20);
        assertTrue(held < tapped - 50);
        assertEquals(Hero.groundY, hero.getY(), 0.01f);
    }

    @Test
    public void swipeUpClimbsOntoAHouseAndSwipeDownSlamsBackToTheStreet() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        // Plays on in 0.1 s steps, up to 400 of them (40 s), until houseBehind finds a house that
        // spans the hero.
        for (int i = 0; i < 400 && !houseBehind(hero); i++) {
            Runs.playOn(player, 0.1f);
        }
        // A 60 px swipe up from (240, 200) climbs. The hero ends up running at least 20 above
        // groundY and stays at that height for 0.2 s.
        player.swipe(240, 200, 0, -60);
        assertTrue(player.until(() -> hero.getState() == Hero.STATE_RUN, 2));
        float roof = hero.getY();
        assertTrue(roof < Hero.groundY - 20);
        player.idle(0.2f);
        assertEquals(roof, hero.getY(), 0.01f);

        // A 60 px swipe down from the roof brings the hero back to groundY, still running.
        player.swipe(240, 100, 0, 60);
        assertTrue(player.until(() -> hero.getY() == Hero.groundY, 2));
        assertEquals(Hero.STATE_RUN, hero.getState());
    }

    private static boolean houseBehind(Hero hero) {
        for (Obstacle house : HousePool.getInstance().getActive()) {
            // A house counts only if it is not KIND_LOW and covers from 20 px behind the hero to
            // 100 px ahead, while the hero runs on the ground with no locked action. The swipe
            // then always starts from the same footing.
            if (house.getKind() != Obstacle.KIND_LOW && house.isInRange(hero.getX() - 20)
                    && house.isInRange(hero.getX() + 100) && hero.getState() == Hero.STATE_RUN
                    && !hero.isActionLocked() && hero.getY() == Hero.groundY) {
                return true;
            }
        }
        return false;
    }

    /** An enemy on the hero's level within the knife's reach, or null. */
    private static Archer ahead(Hero hero) {
        for (Archer enemy : EnemyPool.getInstance().getLiveEnemies()) {
            float dx = enemy.getX() - hero.getX();
            // Only enemies strictly ahead by less than 65 px and at exactly the hero's y count.
            if (enemy.isAlive() && dx > 0 && dx < 65 && enemy.getY() == hero.getY()) {
                return enemy;
            }
        }
        return null;
    }

    @Test
    public void knifeCutsDownTheEnemyAheadThenWaitsForItsCooldown() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        ToggleButton knife = Runs.hud(player).getKnifeButton();
        // Waits up to 20 s of play for an enemy within reach.
        assertTrue(player.until(() -> ahead(hero) != null, 20));
        Archer enemy = ahead(hero);
        int health = hero.getHealth();

        // The knife starts an attack animation and disables its button. The enemy must die within
        // 0.3 s for 10 coins, the button comes back within 0.7 s, and the hero's health is
        // unchanged a second later.
        Runs.press(player, knife);
        assertTrue(hero.currentAnimation.startsWith("attack"));
        assertFalse(Fields.<Boolean>get(knife, "enabled"));
        assertTrue(player.until(() -> !enemy.isAlive(), 0.3f));
        assertEquals(10, GameData.getInstance().getCoins());
        assertTrue(player.until(() -> Fields.<Boolean>get(knife, "enabled"), 0.7f));
        player.idle(1);
        assertEquals(health, hero.getHealth());
    }

    private static boolean cooling(HintButton button) {
        // A bouncing sprite is taken as not ready, so cooling is true both at the start of a run
        // and right after use.
        return Fields.<BounceSprite>get(button, "bounce").isBouncing();
    }

    private static ITextureRegion timerIcon(Player player) {
        // The HUD's skill icon shows the region of whichever skill or item timer is running.
        return Fields.<Sprite>get(Runs.hud(player), "skillIcon").getTextureRegion();
    }

    @Test
    public void skillButtonsCastShadowClonesOmnislashAndBladeFuryEachOnItsTimer() {
        // One level saved in each of ninjai_pul_1 to 3 makes all three skill buttons show.
        Player player = Runs.returning(0, "ninjai_pul_1", 1, "ninjai_pul_2", 1, "ninjai_pul_3", 1);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        HintButton clones = Fields.get(Runs.hud(player), "skill1Button");
        HintButton omnislash = Fields.get(Runs.hud(player), "skill2Button");
        HintButton bladeFury = Fields.get(Runs.hud(player), "skill3Button");
        assertTrue(clones.isVisible() && omnislash.isVisible() && bladeFury.isVisible());
        assertTrue(cooling(clones));
        // All three start cooling. The run plays on in 0.5 s steps, up to 50 s, until blade fury
        // is ready.
        for (int i = 0; i < 100 && cooling(bladeFury); i++) {
            Runs.playOn(player, 0.5f);
        }

        // Shadow clones shields the hero, cools its own button, shows skill1.png as the timer icon
        // and disables omnislash. About 5.2 s later omnislash is back, and the shield is gone by
        // 6.2 s.
        Runs.press(player, clones);
        assertTrue(hero.isShielded());
        assertTrue(cooling(clones));
        assertSame(TextureLoader.getRegion("skill1.png"), timerIcon(player));
        assertFalse(Fields.<Boolean>get(omnislash, "enabled"));
        Runs.playOn(player, 5.2f);
        assertTrue(Fields.<Boolean>get(omnislash, "enabled"));
        Runs.playOn(player, 1);
        assertFalse(hero.isShielded());

        int kills = StatisticsManager.getInstance().getSessionKills();
        // Waits up to 20 s for a live enemy on the ground between x 120 and 380, so omnislash has
        // a target.
        assertTrue(player.until(() -> {
            for (Archer enemy : EnemyPool.getInstance().getLiveEnemies()) {
                if (enemy.isAlive() && enemy.getX() > 120 && enemy.getX() < 380 && enemy.getY() == Hero.groundY) {
                    return true;
                }
            }
            return false;
        }, 20));
        // Omnislash puts the hero in STATE_SKILL with combo_1 and skill3.png. Kills rise within 1
        // s, the hero runs again within 6 s, and after that a tap jumps again.
        Runs.press(player, omnislash);
        assertEquals(Hero.STATE_SKILL, hero.getState());
        assertEquals("combo_1", hero.currentAnimation);
        assertSame(TextureLoader.getRegion("skill3.png"), timerIcon(player));
        player.idle(1);
        assertTrue(StatisticsManager.getInstance().getSessionKills() > kills);
        assertTrue(player.until(() -> hero.getState() == Hero.STATE_RUN, 6));
        player.tapAt(240, 160);
        assertEquals("the combo over, taps jump again", Hero.STATE_JUMP, hero.getState());
        assertTrue(player.until(() -> Fields.<Boolean>get(bladeFury, "enabled")
                && hero.getState() == Hero.STATE_RUN, 6));

        // Blade fury plays skill_3 with skill4.png. Over 1 s of 0.05 s steps the hero rises more
        // than 100 above ground at 1.5x speed, and speed is back to 1 a second after running
        // resumes.
        Runs.press(player, bladeFury);
        assertEquals("skill_3", hero.currentAnimation);
        assertSame(TextureLoader.getRegion("skill4.png"), timerIcon(player));
        float top = hero.getY();
        for (int i = 0; i < 20; i++) {
            player.idle(0.05f);
            top = Math.min(top, hero.getY());
        }
        assertEquals(1.5f, GameData.getInstance().getSpeedMultiplier(), 0.001f);
        assertTrue(top < Hero.groundY - 100);
        assertTrue(player.until(() -> hero.getState() == Hero.STATE_RUN, 6));
        player.idle(1);
        assertEquals(1f, GameData.getInstance().getSpeedMultiplier(), 0.001f);
        // After use all three buttons are cooling again.
        assertTrue(cooling(clones) && cooling(omnislash) && cooling(bladeFury));
    }

    private static void retry(Player player) {
        // Retry from the pause panel, with 2.5 s for the new run to get going.
        Runs.pause(player);
        player.tap(Player.button(player.top(), "RetryButtonListener"));
        player.idle(2.5f);
    }

    @Test
    public void itemStripItemsBoostTheRunAndAreUsedUp() {
        // Each of ninjai_uq_0 to 4 holds one item, and the strip's tiles are found by their image
        // names.
        Player player = Runs.returning(0, "ninjai_pul_1", 1, "ninjai_uq_0", 1, "ninjai_uq_1", 1,
                "ninjai_uq_2", 1, "ninjai_uq_3", 1, "ninjai_uq_4", 1);
        long started = SystemClock.uptimeMillis();
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        HintButton clones = Fields.get(Runs.hud(player), "skill1Button");
        player.tap(Runs.tile(player, "i_score_booster.png"));
        // The score booster shows x6 as the bonus. Borrow time uses up ninjai_uq_4.
        assertEquals("x6", Player.text(Runs.hud(player), "bonusText"));
        player.tap(Runs.tile(player, "i_living_armor.png"));
        player.tap(Runs.tile(player, "i_borrow_time.png"));
        assertEquals(0, PreferenceStore.getInstance().getInt("ninjai_uq_4", -1));

        // Mega head start uses ninjai_uq_1 and leaves ninjai_uq_0 at 1, and within 2 s the plain
        // head start tile has gone from the strip.
        player.tap(Runs.tile(player, "i_mega_headstart.png"));
        assertEquals(0, PreferenceStore.getInstance().getInt("ninjai_uq_1", -1));
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_uq_0", -1));
        assertSame(TextureLoader.getRegion("mega_headstart.png"), timerIcon(player));
        player.idle(2);
        assertNull(Runs.tile(player, "i_head_start.png"));
        assertTrue(hero.isShielded());
        // Triple speed with a shield until it ends within 16 s, after which speed is back to 1;
        // kills come meanwhile.
        assertEquals(3f, GameData.getInstance().getSpeedMultiplier(), 0.001f);
        assertTrue(player.until(() -> StatisticsManager.getInstance().getSessionKills() > 0, 12));
        assertTrue(player.until(() -> !hero.isShielded(), 16));
        assertEquals(1f, GameData.getInstance().getSpeedMultiplier(), 0.001f);
        assertTrue(player.until(() -> !cooling(clones), 20));
        // From just before the run began until clones is ready again must take 32 s of uptime,
        // give or take 1.
        assertEquals(32, (SystemClock.uptimeMillis() - started) / 1000f, 1);

        int health = hero.getHealth();
        assertTrue(player.until(() -> hero.getHealth() < health, 20));
        boolean threeQuarters = false;
        for (Archer enemy : EnemyPool.getInstance().getLiveEnemies()) {
            // The next hit must cost ceil(damage * 0.75) of some live enemy. For example, 20
            // damage costs 15 health, and 13 costs ceil(9.75) = 10.
            threeQuarters |= health - hero.getHealth() == (int) Math.ceil(enemy.getDamage() * 0.75f);
        }
        assertTrue(threeQuarters);

        // Once the strip has hidden itself, a tap where its tile was uses nothing.
        retry(player);
        // The tile's middle is read right after retry while the strip shows. After 6 s the tap at
        // that point leaves ninjai_uq_0 at 1.
        float[] tile = Player.middle(Runs.tile(player, "i_head_start.png"));
        player.idle(6);
        player.tapAt(tile[0], tile[1]);
        assertEquals(1, PreferenceStore.getInstance().getInt("ninjai_uq_0", -1));

        retry(player);
        // Tapped at once, the head start uses its item and shows headstart.png. Within 1 s it
        // gives a shield at triple speed, and the shield drops within 9 s.
        player.tap(Runs.tile(player, "i_head_start.png"));
        assertEquals(0, PreferenceStore.getInstance().getInt("ninjai_uq_0", -1));
        assertSame(TextureLoader.getRegion("headstart.png"), timerIcon(player));
        player.idle(1);
        assertTrue(hero.isShielded());
        assertEquals(3f, GameData.getInstance().getSpeedMultiplier(), 0.001f);
        assertTrue(player.until(() -> !hero.isShielded(), 9));
    }
}
