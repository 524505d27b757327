/*
 * Builds and drives the in-run revive bar: a clipped strip of owned-item tiles between two bamboo
 * ends, plus an overlay scene holding the coin revive dialog. refreshItems lays out one tile per
 * owned item, slides the ends apart from the centre and arms an auto-hide delay that
 * PanelHideListener ends. Tile taps go through ReviveItemClickListener and fadeOutItem, and
 * ItemFadeListener hides the bar early once every tile is gone. showReviveDialog opens the
 * overlay, and hideAll resets the count and hides everything. Sizes are design units divided by
 * ScaleHolder.getScale().
 */
package com.cydanex.ninja.roa.offers;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.AdmobUtils;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.ads.video.CountButton;
import com.cydanex.ninja.roa.controls.DataReceiver;
import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class RevivePanel {
    /**
     * Both limits are recomputed for the current scale in the constructor, so these starting
     * values only hold until a panel is built; at scale 1 the centre becomes 294.5, half of the
     * 589-unit panel.
     */
    private static float PANEL_MAX_WIDTH = 562.0f;
    private static float PANEL_CENTER_X = 294.0f;
    DataReceiver listener;
    private int reviveCount;
    /**
     * Bar width and edges from the last refreshItems call that found owned items; hideAll reuses
     * them, and they stay 0 until then.
     */
    private float barWidth;
    private float barLeft;
    private float barRight;
    boolean sliding;
    private int itemCount;
    Scene scene;
    /**
     * Tile i shows owned item i; tiles are reused across refreshes and never removed, and surplus
     * ones are only hidden.
     */
    Array<CountButton> itemTiles;
    private ITextureRegion[] itemRegions;
    com.cydanex.ninja.roa.ads.video.RevivePanel reviveDialog;
    Scene overlayScene;
    ClippedEntity itemStrip;
    UncoloredSprite leftBamboo;
    UncoloredSprite rightBamboo;

    public RevivePanel(Scene scene) {
        PANEL_MAX_WIDTH = 562.0f / ScaleHolder.getScale();
        PANEL_CENTER_X = 589.0f / (2.0f * ScaleHolder.getScale());
        this.scene = scene;
        itemTiles = new Array();
        itemRegions = new ITextureRegion[6];
        itemRegions[0] = TextureLoader.getRegion("i_head_start.png");
        itemRegions[1] = TextureLoader.getRegion("i_mega_headstart.png");
        itemRegions[2] = TextureLoader.getRegion("i_score_booster.png");
        itemRegions[3] = TextureLoader.getRegion("i_living_armor.png");
        itemRegions[4] = TextureLoader.getRegion("i_borrow_time.png");
        reviveDialog = new com.cydanex.ninja.roa.ads.video.RevivePanel(TextureLoader.getRegion("bg_revive.png"), RGame.vbo);
        overlayScene = new Scene();
        overlayScene.setBackgroundEnabled(false);
        overlayScene.attachChild(reviveDialog);
        reviveDialog.attachReviveListener(overlayScene, new ReviveButtonListener(this));
        Entity container = new Entity();
        scene.attachChild(container);
        itemStrip = new ItemStrip(this, 0, 0, (int) (562.0f / ScaleHolder.getScale()), (int) (96.0f / ScaleHolder.getScale()));
        itemStrip.setPosition(13.0f / ScaleHolder.getScale(), 78.0f / ScaleHolder.getScale());
        container.attachChild(itemStrip);
        UncoloredSprite headerBackground = new UncoloredSprite(0.0f, 0.0f, TextureLoader.getRegion("bg_header2.png"), RGame.vbo);
        headerBackground.setHeight(headerBackground.getHeight() + (30.0f / ScaleHolder.getScale()));
        itemStrip.attachChild(headerBackground);
        leftBamboo = new UncoloredSprite(0.0f, 70.0f / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_header.png"), RGame.vbo);
        container.attachChild(leftBamboo);
        rightBamboo = new UncoloredSprite(566.0f / ScaleHolder.getScale(), 70.0f / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_header.png"), RGame.vbo);
        container.attachChild(rightBamboo);
        // Centres the 589-unit-wide panel on the camera: x is half the camera width minus half the
        // scaled panel width.
        container.setPosition((RGame.CAMERA_WIDTH / 2.0f) - (589.0f / (ScaleHolder.getScale() * 2.0f)), 40.0f / ScaleHolder.getScale());
        itemStrip.setVisible(false);
        rightBamboo.setVisible(false);
        leftBamboo.setVisible(false);
    }

    public void setReviveCount(int count) {
        reviveCount = count;
    }

    public int passThrough(int i) {
        return i;
    }

    public void setListener(DataReceiver dataReceiver) {
        listener = dataReceiver;
    }

    public void refreshItems() {
        Array items = GameData.getInstance().getHeroData().getOwnedItems();
        int oldTileCount = itemTiles.size;
        // Starting at minus one gap makes rowWidth the tile widths plus one 20-unit gap between
        // neighbours, e.g. two 80-wide tiles at scale 1 give -20 + 100 + 100 = 180.
        float rowWidth = -20.0f / ScaleHolder.getScale();
        itemCount = items.size;
        int i = 0;
        while (i < items.size) {
            CountButton countButton;
            // A reused tile may be mid-fade or left at alpha 0 by fadeOutItem, so its modifiers,
            // visibility and alpha are reset.
            if (i < oldTileCount) {
                countButton = itemTiles.get(i);
                countButton.setTextureRegion(itemRegions[((ShopItem) items.get(i)).getKind()]);
                countButton.clearEntityModifiers();
                countButton.setVisible(true);
                countButton.setAlpha(1.0f);
            } else {
                countButton = new CountButton(0.0f, 0.0f, itemRegions[((ShopItem) items.get(i)).getKind()], RGame.vbo);
                scene.registerTouchArea(countButton);
                countButton.setListener(new ReviveItemClickListener(this, countButton));
                itemStrip.attachChild(countButton);
                itemTiles.add(countButton);
            }
            countButton.setItem((ShopItem) items.get(i));
            countButton.setEnabled(true);
            rowWidth += countButton.getWidth() + (20.0f / ScaleHolder.getScale());
            i++;
        }
        // Tiles beyond the current item count are hidden and their fades stopped; with no owned
        // items this is the only visible change.
        i = items.size;
        while (i < oldTileCount) {
            itemTiles.get(i).setVisible(false);
            itemTiles.get(i).clearEntityModifiers();
            i++;
        }
        if (items.size != 0) {
            // Worked at scale 1 with rowWidth 180: barWidth 230, barLeft 294.5 - 115 - 13 = 166.5,
            // barRight 294.5 + 115 + 9 = 418.5. A wide row is capped at 562, giving 0.5 and 584.5,
            // and the right edge then clamps to 566, the right end's resting x.
            barWidth = rowWidth + (50.0f / ScaleHolder.getScale());
            if (barWidth > PANEL_MAX_WIDTH) {
                barWidth = PANEL_MAX_WIDTH;
            }
            barLeft = (PANEL_CENTER_X - (barWidth / 2.0f)) - (13.0f / ScaleHolder.getScale());
            barRight = (PANEL_CENTER_X + (barWidth / 2.0f)) + (9.0f / ScaleHolder.getScale());
            if (barLeft <= 0.0f) {
                barLeft = 0.0f;
            }
            if (barRight >= 566.0f / ScaleHolder.getScale()) {
                barRight = 566.0f / ScaleHolder.getScale();
            }
            // Center the row of tiles between the two bamboo ends
            float tileX = (((barRight - barLeft) - leftBamboo.getWidth()) - rowWidth) * 0.5f + barLeft + (10.0f / ScaleHolder.getScale());
            for (i = 0; i < items.size; i++) {
                itemTiles.get(i).setPosition(tileX, 5.0f / ScaleHolder.getScale());
                tileX += itemTiles.get(i).getWidth() + (20.0f / ScaleHolder.getScale());
            }
            sliding = false;
            leftBamboo.setX(271.0f / ScaleHolder.getScale());
            rightBamboo.setX(295.0f / ScaleHolder.getScale());
            // With the ends reset to their start positions, the clip starts at the left end's x
            // and spans about the gap between them: for the example bar, leftGap 105 and rightGap
            // 123 give a clip width of 230 - 105 - 123 + 20 = 22 at x 271.
            int leftGap = ((int) leftBamboo.getX()) - ((int) barLeft);
            int rightGap = ((int) barRight) - ((int) rightBamboo.getX());
            itemStrip.setClipWidth(((((int) barWidth) - leftGap) - rightGap) + ((int) (20.0f / ScaleHolder.getScale())));
            itemStrip.setClipX(leftGap + ((int) barLeft));
            leftBamboo.clearEntityModifiers();
            rightBamboo.clearEntityModifiers();
            itemStrip.clearEntityModifiers();
            // Uses the tile count from before this refresh: 0.5 s on the first show, 0.8 s once
            // three tiles exist.
            float slideTime = 0.5f + (0.1f * oldTileCount);
            leftBamboo.registerEntityModifier(new MoveXModifier(slideTime, 271.0f / ScaleHolder.getScale(), barLeft, EaseBounceOut.getInstance()));
            // Only the right end carries PanelSlideListener; both slides share slideTime, so they
            // end together.
            rightBamboo.registerEntityModifier(new MoveXModifier(slideTime, 295.0f / ScaleHolder.getScale(), barRight, new PanelSlideListener(this), EaseBounceOut.getInstance()));
            // The bar auto-hides after 4 s plus 0.75 s per item, e.g. 5.5 s for two items, unless
            // ItemFadeListener replaces this delay first.
            itemStrip.registerEntityModifier(new DelayModifier(4.0f + (0.75f * itemCount), new PanelHideListener(this)));
            itemStrip.setVisible(true);
            rightBamboo.setVisible(true);
            leftBamboo.setVisible(true);
        }
    }

    public void onPanelShown() {
    }

    public void fadeOutItem(CountButton countButton, BounceListener bounceListener) {
        countButton.setEnabled(false);
        // Fades alpha from 1 to 0 over one second; the tile is disabled at once so it takes no
        // taps during the fade.
        countButton.registerEntityModifier(new AlphaModifier(1.0f, 1.0f, 0.0f, new ItemFadeListener(this, countButton, bounceListener)));
    }

    /**
     * reviveCount is incremented before show, so the first call after hideAll passes 1.
     */
    public void showReviveDialog(int i, BounceListener bounceListener) {
        reviveCount++;
        reviveDialog.show(reviveCount, bounceListener);
        AdManager.setBannerPosition(AdmobUtils.POSITION_BOTTOM_CENTER);
        // The game scene stays drawn under the overlay but gets no updates or touches while it is
        // open; ReviveButtonListener clears it after a paid revive.
        scene.setChildScene(overlayScene, false, true, true);
    }

    public void hideAll() {
        reviveCount = 0;
        Iterator it = itemTiles.iterator();
        while (it.hasNext()) {
            CountButton countButton = (CountButton) it.next();
            countButton.clearEntityModifiers();
            countButton.setVisible(false);
        }
        sliding = false;
        // The ends park two units left of the slide start positions used by refreshItems, and the
        // clip is recomputed from the last bar values for that spot.
        leftBamboo.setX(269.0f / ScaleHolder.getScale());
        rightBamboo.setX(293.0f / ScaleHolder.getScale());
        int leftGap = ((int) leftBamboo.getX()) - ((int) barLeft);
        int rightGap = ((int) barRight) - ((int) rightBamboo.getX());
        itemStrip.setClipWidth(((((int) barWidth) - leftGap) - rightGap) + ((int) (20.0f / ScaleHolder.getScale())));
        itemStrip.setClipX(leftGap + ((int) barLeft));
        itemStrip.setVisible(false);
        rightBamboo.setVisible(false);
        leftBamboo.setVisible(false);
    }
}
