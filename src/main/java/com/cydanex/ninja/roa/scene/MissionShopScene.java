/*
 * Mission panel with a shop entry. build puts a shop button, a notification badge beside it and a
 * back button on the content sprite. updateBadge later sets the badge from the hero's purchasable
 * count. build must run first, because updateBadge uses the badge sprite and text that build
 * creates.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;

public class MissionShopScene extends MissionPanel {
    private Text badgeText;
    private UncoloredSprite badgeSprite;

    public void build(final GameScene gameContext) {
        this.headerTitle.setTextureRegion(TextureLoader.getRegion("h_mission.png"));
        headerTitle.setX(173 / ScaleHolder.getScale());


        ScaleButton buttonShop = new ScaleButton(672f / ScaleHolder.getScale(),
                250 / ScaleHolder.getScale(), TextureLoader.getRegion("b_shop.png"), RGame.vbo);
        buttonShop.setListener(new ShopButtonListener(this, gameContext));
        buttonShop.attachTo(contentSprite, this);

        badgeSprite = new UncoloredSprite(0, 0, TextureLoader.getRegion("shop_notification.png"), RGame.vbo);
        // The badge sits at the shop button's right edge and is raised by half its own height, so
        // it overlaps the button's top corner.
        badgeSprite.setPosition(buttonShop.getX()+buttonShop.getWidth(),buttonShop.getY()-badgeSprite.getHeight()/2);
        contentSprite.attachChild(badgeSprite);

        // The text is made with room for three characters; updateBadge replaces the starting "9"
        // with the real count.
        badgeText = new Text(0, 0, FontCache.getFont("an24.fnt"), "9", 3, RGame.vbo);
        EntityTints.applyTint(badgeText, 0);
        badgeSprite.attachChild(badgeText);

        ScaleButton backButton = new ScaleButton(672f / ScaleHolder.getScale(),
                311 / ScaleHolder.getScale(), TextureLoader.getRegion("b_back.png"), RGame.vbo);
        backButton.setListener(new MissionShopBackListener(this));
        backButton.attachTo(contentSprite, this);

    }

    /**
     * Call this whenever the purchasable count may have changed; the badge does not update by
     * itself.
     */
    public void updateBadge() {
        int newCount = GameData.getInstance().getHeroData().countPurchasable();
        if (newCount > 0) {
            this.badgeText.setText(newCount + "");
            // Centres the text inside the badge and then lifts it by 3 units divided by the scale,
            // the same conversion every position in this panel uses.
            badgeText.setPosition(badgeSprite.getWidth() / 2 - badgeText.getWidth() / 2, badgeSprite.getHeight() / 2 - badgeText.getHeight() / 2 - 3 / ScaleHolder.getScale());
            badgeSprite.setVisible(true);

        } else {
            // A count of zero or less hides the whole badge; the old text stays attached but is
            // not drawn.
            badgeSprite.setVisible(false);
        }
    }

}
