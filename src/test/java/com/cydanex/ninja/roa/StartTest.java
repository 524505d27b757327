/*
 * Checks the first start: after Player.start the innermost scene is PromoScene, and a second after
 * tapping Play GameScene's state is 5 and the innermost scene is the very main menu object
 * GameScene holds, not merely one of its class.
 */
package com.cydanex.ninja.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cydanex.ninja.common.ads.PromoScene;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashThenLoadingScreenThenPlayOpensTheMainMenu() {
        Player player = Player.start();
        assertEquals(PromoScene.class, player.top().getClass());

        player.tapPlay();
        player.idle(1);

        assertEquals(5, GameScene.getCurrentState());
        assertSame(player.game().getMainMenuScene(), player.top());
        assertEquals(MainMenuScene.class, player.top().getClass());
    }
}
