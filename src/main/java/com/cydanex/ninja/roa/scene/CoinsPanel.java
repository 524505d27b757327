/*
 * Adds a total-coins badge and a tinted number label to the bamboo panel's content, and reads the
 * balance from GameData on each show, before the base open animation.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class CoinsPanel extends BambooPanel {

    protected Text coinsText;

    public CoinsPanel() {
        RegionSprite coinBg = loadFrame("bg_totalcoins.png");
        coinBg.setPosition(620f / ScaleHolder.getScale(), 62f / ScaleHolder.getScale());
        contentSprite.attachChild(coinBg);

        // The label is built with room for 30 characters, and AndEngine's Text cannot show more
        // than its built capacity.
        coinsText = new Text(0, 0, FontCache.getFont("number38.fnt"), "", 30, RGame.vbo);
        coinsText.setPosition(705f / ScaleHolder.getScale(), 78f / ScaleHolder.getScale());
        contentSprite.attachChild(coinsText);
        EntityTints.applyTint(coinsText, 0x5e320e);
    }

    @Override
    public void show(Scene scene) {
        // Read on every show, before the base slide-in starts, so the label holds the coin
        // balance (getTutorialStep) at open time.
        int coins = GameData.getInstance().getCoins();
        coinsText.setText(String.valueOf(coins));
        super.show(scene);
    }
}
