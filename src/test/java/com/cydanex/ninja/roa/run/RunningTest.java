/*
 * Checks the running game itself, using the Runs helpers to start a seeded run and play it. Most
 * tests read private fields through Fields to reach the world and HUD state: the parallax offset,
 * the spawner's wave, pools of live enemies, houses, stones and bridges, and HUD sprites. Movement
 * is measured by reading a position or offset, idling a known span of game time, and comparing
 * against GameData's speed. That works because speed is in units per second of game time. Long
 * waits use playOn loops capped at a number of steps, so a test stops instead of hanging if
 * something never appears.
 */
package com.cydanex.ninja.roa.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.Fields;
import com.cydanex.ninja.roa.Player;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.effects.KillTextEffects;
import com.cydanex.ninja.roa.effects.StonePool;
import com.cydanex.ninja.roa.hud.GameHud;
import com.cydanex.ninja.roa.hud.HintButton;
import com.cydanex.ninja.roa.hud.MissionBanner;
import com.cydanex.ninja.roa.item.Projectile;
import com.cydanex.ninja.roa.powerup.EnemySpec;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.spawn.ObstacleSpawner;
import com.cydanex.ninja.roa.sprite.BounceSprite;
import com.cydanex.ninja.roa.sprite.KillTextSprite;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Decor;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.stage.Bridge;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world scrolls and speeds up; enemies and projectiles; houses, bridges and stones; health and
 * shield; coins, score and multi-kills; mission banners.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningTest {
    /**
     * The near parallax layer's scroll offset. It grows by the current speed for each second of
     * game time, which the scroll checks use.
     */
    private static float offset(Player player) {
        return Fields.get(Fields.get(player.game(), "nearLayers"), "offset");
    }

    @Test
    public void worldScrollsAndSpeedsUpWaveByWave() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        float speed = GameData.getInstance().getSpeed();
        float offset = offset(player);
        player.idle(1);
        // After one second the offset has moved by the speed, within 5%. For example, at a speed
        // of 130 it should move by 130 ± 6.5.
        assertEquals(offset + speed, offset(player), speed * 0.05f);
        assertEquals(0, EnemyPool.getInstance().getLiveEnemies().size);
        // The first second brings no enemy, but the score already grows from running alone.
        assertTrue(StatisticsManager.getInstance().getCurrentScore() > 0);

        ObstacleSpawner spawner = Fields.get(player.game(), "obstacleSpawner");
        int wave = Fields.get(spawner, "wave");
        // Waits up to 30 s for the spawner to be two waves further on, then expects the speed to
        // have risen.
        assertTrue(player.until(() -> (int) Fields.get(spawner, "wave") == wave + 2, 30));
        float faster = GameData.getInstance().getSpeed();
        assertTrue(faster > speed);
        offset = offset(player);
        player.idle(1);
        assertEquals(offset + faster, offset(player), faster * 0.05f);
        assertTrue(player.until(() -> EnemyPool.getInstance().getLiveEnemies().size > 0, 10));
        Archer enemy = EnemyPool.getInstance().getLiveEnemies().get(0);
        float x = enemy.getX();
        player.idle(0.1f);
        // Enemies move left, toward the hero, as the world scrolls.
        assertTrue(enemy.getX() < x);
    }

    @Test
    public void housesBridgesAndStonesComeAndTheHeroRunsOverBridges() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        // First waits for a stone and records its x, then waits for a house, so both are on screen
        // for the one-second check.
        for (int i = 0; i < 200 && StonePool.getInstance().getActive().size == 0; i++) {
            Runs.playOn(player, 0.5f);
        }
        Decor stone = StonePool.getInstance().getActive().get(0);
        float stoneX = stone.getX();
        for (int i = 0; i < 200 && HousePool.getInstance().getActive().size == 0; i++) {
            Runs.playOn(player, 0.5f);
        }
        Obstacle house = HousePool.getInstance().getActive().get(0);
        float houseX = house.getX();
        player.idle(1);
        // A house moves with the world: left by the current speed per second, within 3 units.
        assertEquals(houseX - GameData.getInstance().getSpeed(), house.getX(), 3);
        assertTrue(stone.getX() < stoneX);

        Bridge bridge = null;
        // Advances in quarter-second steps and looks at each active bridge. A bridge is kept once
        // the hero's x lies inside it; the ternary keeps an earlier match if a later bridge does
        // not contain the hero.
        for (int i = 0; i < 400 && bridge == null; i++) {
            Runs.playOn(player, 0.25f);
            for (Bridge active : BridgeEffects.getInstance().getActive()) {
                bridge = active.isInside(hero.getX()) ? active : bridge;
            }
        }
        player.idle(0.1f);
        assertTrue(hero.getHealth() > 0);
        // On a bridge the hero's y follows the bridge's height at its x, within 1 unit, and is at
        // least 20 above the ground.
        assertEquals(bridge.getHeightAt(hero.getX()), hero.getY(), 1);
        assertTrue(hero.getY() < Hero.groundY - 20);
    }

    @Test
    public void eachEnemyTypeComesAtTheHeroAndAttacks() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        ObstacleSpawner spawner = Fields.get(player.game(), "obstacleSpawner");
        // Sets the spawner to state 0 before spawning each enemy type by hand with archerAt.
        spawner.setState(0);
        for (int type = 0; type < 6; type++) {
            int health = hero.getHealth();
            Archer enemy = spawner.archerAt(type, 0, 0);
            // Each enemy appears past x 480, to the right of the part of the world in view.
            assertTrue(enemy.getX() > 480);
            if (type == 2 || type == 4) {
                // Types 2 and 4 are the ones that shoot. Type 2 throws a kunai and type 4 an
                // arrow, each from more than 150 units away.
                assertTrue(player.until(() -> ArrowEffects.getInstance().getActive().size > 0, 15));
                Projectile shot = ArrowEffects.getInstance().getActive().get(0);
                assertSame(TextureLoader.getRegion(type == 2 ? "kunai.png" : "e6_arrow.png"), shot.getTextureRegion());
                assertTrue(enemy.getX() - hero.getX() > 150);
            }
            assertTrue(player.until(() -> hero.getHealth() < health, 15));
            // A hit costs exactly that type's damage from EnemySpec, and no projectile is left in
            // flight afterwards.
            assertEquals(health - EnemySpec.BY_TYPE[type].getDamage(), hero.getHealth());
            assertEquals(0, ArrowEffects.getInstance().getActive().size);
            // The 3 s pause lets the current enemy pass before the next type spawns.
            player.idle(3);
        }
    }

    @Test
    public void enemyHitsCostHealthShownOnTheBarAndShadowClonesShieldAndHeal() {
        // Starts with the saved pair ninjai_pul_1 = 1; the later part of the test uses
        // skill1Button.
        Player player = Runs.returning(0, "ninjai_pul_1", 1);
        Runs.startRun(player);
        Hero hero = player.game().getPlayer();
        GameHud hud = Runs.hud(player);
        // Waits for the first enemy to come within 65 units before any kill, then strikes. The
        // strike must make effectView visible within a second.
        assertTrue(player.until(() -> StatisticsManager.getInstance().getSessionKills() == 0
                && EnemyPool.getInstance().getLiveEnemies().size > 0
                && EnemyPool.getInstance().getLiveEnemies().get(0).getX() - hero.getX() < 65, 20));
        Runs.press(player, hud.getKnifeButton());
        IEntity hits = Fields.get(hud, "effectView");
        assertTrue(player.until(() -> hits.isVisible(), 1));

        // Health starts at 225: the bar width is the full width times health/225. For example, at
        // 180 health the bar is 0.8 of full.
        assertTrue(player.until(() -> hero.getHealth() < 225, 30));
        Sprite bar = Fields.get(hud, "hpBar");
        float full = Fields.get(hud, "hpFullWidth");
        assertEquals(full * hero.getHealth() / 225, bar.getWidth(), 0.01f);
        assertTrue(Fields.<IEntity>get(player.game(), "bloodOverlay").isVisible());
        // After a hit the blood overlay shows and the head sprite switches to tile 1.
        assertEquals(1, Fields.<TiledSprite>get(hud, "headSprite").getCurrentTileIndex());
        assertTrue(player.until(() -> !hits.isVisible(), 1));

        HintButton clones = Fields.get(hud, "skill1Button");
        // Plays on while the skill button's bounce is running, for at most 50 s, before pressing
        // it.
        for (int i = 0; i < 100 && Fields.<BounceSprite>get(clones, "bounce").isBouncing(); i++) {
            Runs.playOn(player, 0.5f);
        }
        int health = hero.getHealth();
        Runs.press(player, clones);
        // Over 5 s after the press, health never drops between quarter-second checks. It ends
        // higher than before, and the bar follows it.
        for (int i = 0; i < 20; i++) {
            int before = hero.getHealth();
            player.idle(0.25f);
            assertTrue(hero.getHealth() >= before);
        }
        assertTrue(hero.getHealth() > health);
        assertEquals(full * hero.getHealth() / 225, bar.getWidth(), 0.01f);
    }

    /**
     * The first visible text in KillTextEffects' active list, or null when no kill text is
     * showing.
     */
    private static KillTextSprite killText() {
        Array<KillTextSprite> texts = Fields.get(KillTextEffects.getInstance(), "activeTexts");
        for (KillTextSprite text : texts) {
            if (text.isVisible()) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void killsPayCoinsAndPointsShownOnTheHudAndQuickKillsShowMultiKillTexts() {
        // Starts with the saved pair ninjai_uq_1 = 1, which puts an i_mega_headstart tile in the
        // item strip for the tap below.
        Player player = Runs.returning(0, "ninjai_uq_1", 1);
        Runs.startRun(player);
        GameHud hud = Runs.hud(player);
        player.tap(Runs.tile(player, "i_mega_headstart.png"));
        assertTrue(player.until(() -> killText() != null, 16));
        KillTextSprite text = killText();
        // The first kill text is a double kill worth 50 points.
        assertSame(TextureLoader.getRegion("t_doublekill.png"), text.getTextureRegion());
        assertEquals("+50", Player.text(text, "scoreText"));
        // Each kill pays 10 coins, and the HUD coin label shows the same balance.
        int coins = 10 * StatisticsManager.getInstance().getSessionKills();
        assertEquals(coins, GameData.getInstance().getCoins());
        assertEquals(String.valueOf(coins), Player.text(hud, "coinText"));
        // The HUD score is compared only after 0.3 s, once its label has caught up with the
        // current score.
        player.idle(0.3f);
        assertEquals(String.valueOf(StatisticsManager.getInstance().getCurrentScore()),
                Player.text(hud, "scoreText"));
    }

    @Test
    public void completedMissionShowsItsBannerDuringTheRun() {
        Player player = Runs.returning(0);
        Runs.startRun(player);
        BaseQuest score = StatisticsManager.getInstance().getQuestSet().getQuests().getQuests().get(0);
        MissionBanner banner = Fields.get(Runs.hud(player), "messageBox");
        // Plays on until the banner's private showing flag turns true, for at most 60 s.
        for (int i = 0; i < 120 && !Fields.<Boolean>get(banner, "showing"); i++) {
            Runs.playOn(player, 0.5f);
        }
        assertTrue(score.isDone());
        // The first mission of the starting set is done once the score reaches at least 750.
        assertTrue(StatisticsManager.getInstance().getCurrentScore() >= 750);
        assertTrue(banner.getView().isVisible());
        assertSame(TextureLoader.getRegion("t_mission_completed.png"),
                Fields.<Sprite>get(banner, "titleSprite").getTextureRegion());
        assertEquals(score.getTitle(), Player.text(banner, "messageText"));
        // The banner hides again within 5 s.
        player.idle(5);
        assertFalse(banner.getView().isVisible());
    }
}
