/*
 * Shop overlay scene with a dimmed backdrop, a header showing the current tab's title, and a
 * bamboo-framed panel whose clipped area holds four tab pages, their buttons, a back button and
 * the coin total. buildScene creates everything once and must run before show, open or back. open
 * resets the panel and plays an entry animation whose listeners toggle the animating flag. While
 * that flag is set, onManagedUpdate grows the clip height with the bottom bamboo and touches are
 * refused. back plays the reverse, and its header listener returns the GameScene to the recorded
 * source state.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.offers.ShopTab;
import com.cydanex.ninja.roa.offers.CoinStoreScene;
import com.cydanex.ninja.roa.offers.MissionsScene;
import com.cydanex.ninja.roa.offers.OffersScene;
import com.cydanex.ninja.roa.offers.SkillsScene;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.TimeManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class ShopMenuScene extends Scene {
    /**
     * Tab ids double as indices into tabScenes and tabButtons, so they must stay distinct values
     * from 0 to 3.
     */
    public static final int TAB_UTILITIES = 1;
    public static final int TAB_STORE = 2;
    public static final int TAB_POWER = 0;
    public static final int TAB_FREECOINS = 3;
    /**
     * Bottom bamboo Y when the panel is closed and when it is open; the constructor rescales both,
     * and OpenAnimationListener reads them too.
     */
    static float hiddenY = 85;
    static float shownY = 520;
    /**
     * selectTab puts the unselected tab buttons in the first three slots; the last slot holds the
     * back button.
     */
    private static float[] tabYs = {180, 240, 300, 360};
    ClippedEntity clipArea;
    ShopTab[] tabScenes;
    /**
     * -1 means no tab is selected; OpenAnimationListener uses this index to show the selected
     * page.
     */
    int currentTab;
    /**
     * The open and close listeners raise and lower this flag. While it is true, touches, open and
     * back are ignored, and the clip height follows the bottom bamboo.
     */
    boolean animating;
    GameScene navigator;
    /**
     * Game state to return to after closing; only STATE_LEVEL_SELECT is told apart, and every
     * other value leads to STATE_GAME_OVER.
     */
    int source;
    private Entity content;

    private ScaleButton[] tabButtons;

    private UncoloredSprite header;
    private RegionSprite tabTitle;
    private Text coinsText;
    private UncoloredSprite bambooBottom;
    private Rectangle overlay;

    public ShopMenuScene() {
        // Every instance overwrites these shared statics from the current scale, so they match the
        // scale at the most recent construction.
        hiddenY = 85 / ScaleHolder.getScale();
        shownY = 520 / ScaleHolder.getScale();
        tabYs[0] = 200 / ScaleHolder.getScale();
        tabYs[1] = 260 / ScaleHolder.getScale();
        tabYs[2] = 320 / ScaleHolder.getScale();
        tabYs[3] = 380 / ScaleHolder.getScale();

        setBackgroundEnabled(false);

        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);

        setOnAreaTouchTraversalFrontToBack();
        currentTab = -1;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public Text getCoinsText() {
        return coinsText;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // While the bottom bamboo slides down, the clip area grows with it
        if (animating) {
            // Example at scale 1: the bamboo at hiddenY 85 gives 27, at shownY 520 gives 27 + 450
            // = 477, and halfway at 302.5 gives 27 + 225 = 252.
            final int scissorHeight = (int) (27 / ScaleHolder.getScale()) + (int) (450 * (bambooBottom.getY() - hiddenY) / ((shownY - hiddenY) * ScaleHolder.getScale()));
            clipArea.setClipHeight(scissorHeight);
        }

    }


    /**
     * Creates all entities once; open, show, back and setCoins use them, so this must run first.
     */
    public void buildScene(GameScene navigator) {
        this.navigator = navigator;

        // Half-transparent black layer over the whole camera, attached first so it is drawn behind
        // the panel.
        overlay = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        overlay.setColor(0, 0, 0);
        overlay.setAlpha(0.5f);
        attachChild(overlay);

        content = new Entity(0, 0);
        attachChild(content);

        // Pages, buttons and the coin display go in here; open, onManagedUpdate and
        // OpenAnimationListener animate its clip height to reveal the panel.
        clipArea = new ClippedEntity(0, 0, (int) (867 / ScaleHolder.getScale()), (int) (477 / ScaleHolder.getScale()));
        clipArea.setPosition(19 / ScaleHolder.getScale(), 73 / ScaleHolder.getScale());
        content.attachChild(clipArea);

        UncoloredSprite contentBg = new UncoloredSprite(0, 0, TextureLoader.getRegion("bg_content.png"), RGame.vbo);
        clipArea.attachChild(contentBg);


        // Each page is stored at its tab id, so selectTab and activateTab can index it directly.
        tabScenes = new ShopTab[4];
        tabScenes[TAB_STORE] = new CoinStoreScene(this);
        clipArea.attachChild(tabScenes[TAB_STORE]);

        tabScenes[TAB_UTILITIES] = new MissionsScene(this);
        clipArea.attachChild(tabScenes[TAB_UTILITIES]);

        tabScenes[TAB_POWER] = new SkillsScene(this);
        clipArea.attachChild(tabScenes[TAB_POWER]);

        tabScenes[TAB_FREECOINS] = new OffersScene(this);
        clipArea.attachChild(tabScenes[TAB_FREECOINS]);


        tabButtons = new ScaleButton[tabScenes.length];

        tabButtons[TAB_POWER] = new ScaleButton(621 / ScaleHolder.getScale(), 237 / ScaleHolder.getScale(), TextureLoader.getTiledRegion("b_powerup", new ITextureRegion[]{TextureLoader.getRegion("b_powerups.png"), TextureLoader.getRegion("b_powerups.png")}), 1f, 1.1f, RGame.vbo);
        // Each button is recentred on x = 720/scale once its width is known, replacing the x given
        // to its constructor.
        tabButtons[TAB_POWER].setX(720 / ScaleHolder.getScale() - tabButtons[TAB_POWER].getWidth() / 2);
        clipArea.attachChild(tabButtons[TAB_POWER]);
        this.registerTouchArea(tabButtons[TAB_POWER]);
        tabButtons[TAB_POWER].setListener(new PowerTabClickListener(this));

        tabButtons[TAB_STORE] = new ScaleButton(671 / ScaleHolder.getScale(), 303 / ScaleHolder.getScale(), TextureLoader.getTiledRegion("b_store", new ITextureRegion[]{TextureLoader.getRegion("b_store.png"), TextureLoader.getRegion("b_store.png")}), 1f, 1.1f, RGame.vbo);
        tabButtons[TAB_STORE].setX(720 / ScaleHolder.getScale() - tabButtons[TAB_STORE].getWidth() / 2);
        clipArea.attachChild(tabButtons[TAB_STORE]);
        this.registerTouchArea(tabButtons[TAB_STORE]);
        tabButtons[TAB_STORE].setListener(new StoreTabClickListener(this));

        tabButtons[TAB_UTILITIES] = new ScaleButton(647 / ScaleHolder.getScale(), 180 / ScaleHolder.getScale(), TextureLoader.getTiledRegion("b_utilities", new ITextureRegion[]{TextureLoader.getRegion("b_utilities.png"), TextureLoader.getRegion("b_utilities.png")}), 1f, 1.1f, RGame.vbo);
        tabButtons[TAB_UTILITIES].setX(720 / ScaleHolder.getScale() - tabButtons[TAB_UTILITIES].getWidth() / 2);
        clipArea.attachChild(tabButtons[TAB_UTILITIES]);
        tabButtons[TAB_UTILITIES].setListener(new UtilitiesTabClickListener(this));

        this.registerTouchArea(tabButtons[TAB_UTILITIES]);

        tabButtons[TAB_FREECOINS] = new ScaleButton(610 / ScaleHolder.getScale(), tabYs[2], TextureLoader.getRegion("b_freecoins.png"), RGame.vbo);
        tabButtons[TAB_FREECOINS].setX(720 / ScaleHolder.getScale() - tabButtons[TAB_FREECOINS].getWidth() / 2);
        this.registerTouchArea(tabButtons[TAB_FREECOINS]);
        tabButtons[TAB_FREECOINS].setListener(new FreeCoinsTabClickListener(this));

        // Pulse cycle: 0.25 s up to 1.075x, then 0.6 s back to 1x, so each loop lasts 0.85 s and
        // repeats forever.
        SequenceEntityModifier blinkModifier = new SequenceEntityModifier(
                new ScaleModifier(0.25f, 1f, 1.075f),
                new ScaleModifier(0.6f, 1.075f, 1f));

        tabButtons[TAB_FREECOINS].registerEntityModifier(new LoopEntityModifier(blinkModifier));
        clipArea.attachChild(tabButtons[TAB_FREECOINS]);


        // Fixed at tabYs[3], below the three visible tab buttons.
        ScaleButton backButton = new ScaleButton(610 / ScaleHolder.getScale(), tabYs[3], TextureLoader.getRegion("b_back.png"), RGame.vbo);
        backButton.setX(720 / ScaleHolder.getScale() - backButton.getWidth() / 2);
        this.registerTouchArea(backButton);
        backButton.setListener(new ShopMenuBackListener(this));
        clipArea.attachChild(backButton);


        UncoloredSprite bgTotalCoins = new UncoloredSprite(615 / ScaleHolder.getScale(), 55 / ScaleHolder.getScale(), TextureLoader.getRegion("bg_totalcoins.png"), RGame.vbo);
        clipArea.attachChild(bgTotalCoins);

        coinsText = new Text(710 / ScaleHolder.getScale(), 75 / ScaleHolder.getScale(), FontCache.getFont("number38.fnt"), "1000", 20, new TextOptions(HorizontalAlign.CENTER), RGame.vbo);
        coinsText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
        clipArea.attachChild(coinsText);


        UncoloredSprite bambooTop = new UncoloredSprite(0, 20 / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_top.png"), RGame.vbo);
        content.attachChild(bambooTop);

        // Attached to content rather than clipArea; its Y drives the clip height during
        // animations.
        bambooBottom = new UncoloredSprite(0, 520 / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_bottom.png"), RGame.vbo);
        content.attachChild(bambooBottom);

        // Centres the panel on the camera using the top bamboo's width.
        content.setPosition(RGame.CAMERA_WIDTH / 2f - bambooTop.getWidth() / 2, 40 / ScaleHolder.getScale());

        // Attached to the scene itself after content, so it moves independently and is drawn above
        // the panel.
        header = new UncoloredSprite(0, -20 / ScaleHolder.getScale(), TextureLoader.getRegion("bg_header.png"), RGame.vbo);
        EntityTints.centerX(header, RGame.CAMERA_WIDTH);

        attachChild(header);
        // Placeholder region that activateTab replaces with the tab's header image.
        tabTitle = new RegionSprite(TextureLoader.getRegion("b_back.png"), RGame.vbo);
        header.attachChild(tabTitle);
    }

    /**
     * Does nothing when index is already selected, which is why open resets currentTab first.
     */
    public void selectTab(int index) {
        if (currentTab != index) {
            currentTab = index;
            switch (index) {
                case TAB_UTILITIES:
                    activateTab(TAB_UTILITIES, "h_utilities.png");
                    break;
                case TAB_STORE:
                    activateTab(TAB_STORE, "h_store.png");
                    break;

                case TAB_POWER:
                    activateTab(TAB_POWER, "h_power.png");
                    break;
                case TAB_FREECOINS:
                    activateTab(TAB_FREECOINS, "ui_freecoins.png");
                    break;
            }

            // Centres the title on x = 585/(2*scale) in header coordinates, using the title's
            // current width.
            tabTitle.setPosition(585 / (ScaleHolder.getScale() * 2) - tabTitle.getWidth() / 2, 40 / ScaleHolder.getScale());

            int counter = 0;

            // The selected tab's button is hidden, the others are stacked in order
            for (int i = 0; i < tabButtons.length; i++) {
                if (i == index) {
                    tabButtons[i].setVisible(false);
                } else {
                    tabButtons[i].setEnabled(true);
                    tabButtons[i].setVisible(true);
                    // Example: selecting TAB_STORE (2) puts buttons 0, 1 and 3 at tabYs[0],
                    // tabYs[1] and tabYs[2].
                    tabButtons[i].setY(tabYs[counter]);
                    counter++;
                }
            }

        }
    }


    /**
     * Always opens on the power tab, then requests a time fetch when TimeManager reports that a
     * sync is needed.
     */
    public void show() {
        open(TAB_POWER);


        if (TimeManager.getInstance().isNeedSync()) {
            TimeManager.getInstance().fetchTime();
        }
    }

    /**
     * Resets every part of the panel to its closed pose and replays the entry animation on the
     * given tab; ignored while animating.
     */
    public void open(int tab) {
        if (animating) return;

        for (int i = 0; i < tabScenes.length; i++) {
            // Pages start transparent; OpenAnimationListener fades the selected one in when the
            // sequence ends.
            tabScenes[i].setAlpha(0);
        }

        overlay.setAlpha(0);

        // Forces selectTab to run even when reopening the tab that was shown last.
        currentTab = -1;

        selectTab(tab);


        coinsText.setText(String.valueOf(GameData.getInstance().getCoins()));
        bambooBottom.setY(hiddenY);

        // Below the 27/scale the update formula gives at hiddenY, so the panel starts almost fully
        // clipped.
        final int scissorHeight = (int) (25 / ScaleHolder.getScale());
        clipArea.setClipHeight(scissorHeight);

        // Removes modifiers left from an earlier open or back so they do not compete with the new
        // ones.
        header.clearEntityModifiers();
        bambooBottom.clearEntityModifiers();
        content.clearEntityModifiers();

        content.setY(-120 / ScaleHolder.getScale());

        overlay.registerEntityModifier(new AlphaModifier(0.5f, 0, 0.5f));

        // Timing: the header drops for 0.5 s; content waits 0.25 s, then slides for 0.5 s; the
        // bamboo waits 0.25 s, then bounces down for 1 s.
        header.registerEntityModifier(new MoveYModifier(0.5f, -header.getHeight(), -20 / ScaleHolder.getScale(), EaseQuartOut.getInstance()));
        content.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.25f), new MoveYModifier(0.5f, -120f / ScaleHolder.getScale(), 40 / ScaleHolder.getScale(), EaseQuartOut.getInstance())));

        // The listener sits on the whole sequence, so animating stays true from the start until
        // the bounce ends at 1.25 s.
        bambooBottom.registerEntityModifier(new SequenceEntityModifier(
                new OpenAnimationListener(this),
                new DelayModifier(0.25f),
                new MoveYModifier(1f, hiddenY, shownY, EaseBounceOut.getInstance())));
    }


    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Refusing touches while animating keeps the tab and back buttons from firing
        // mid-animation.
        if (animating) return false;
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    public void back() {
        // Ignored while animating, so a second back, or a back during opening, has no effect.
        if (animating) return;


        for (int i = 0; i < tabScenes.length; i++) {
            tabScenes[i].setVisible(false);
        }
        // The overlay's 0.95 s fade matches the header's 0.45 s delay plus its 0.5 s move, after
        // which the state change happens.
        overlay.registerEntityModifier(new AlphaModifier(0.95f, overlay.getAlpha(), 0, EaseQuartIn.getInstance()));
        header.clearEntityModifiers();
        bambooBottom.clearEntityModifiers();
        content.clearEntityModifiers();

        // CloseAnimationListener sits on the move, not the delay, so it navigates away only once
        // the header is fully raised.
        header.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f), new MoveYModifier(0.5f, header.getY(), -header.getHeight(), new CloseAnimationListener(this))));
        content.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new MoveYModifier(0.3f, content.getY(), -180f / ScaleHolder.getScale())));
        // Starts at once, so CloseStartListener raises animating before anything else moves; the
        // bamboo rises over 0.5 s to 100/scale.
        bambooBottom.registerEntityModifier(new MoveYModifier(0.5f, shownY, 100f / ScaleHolder.getScale(), new CloseStartListener(this), EaseQuartIn.getInstance()));
    }


    /**
     * Shows num as given; open reloads the total from GameData each time it runs.
     */
    public void setCoins(int num) {
        coinsText.setText(String.valueOf(num));
    }

    /**
     * Other pages are hidden and moved to x = 1000/scale. The chosen page goes to x 0 but stays
     * hidden, after its items are laid out, until OpenAnimationListener shows it.
     */
    private void activateTab(int tabID, String headerIcon) {

        for (int i = 0; i < tabScenes.length; i++) {
            if (i != tabID) {
                tabScenes[i].setVisible(false);
                tabScenes[i].setX(1000 / ScaleHolder.getScale());
            }
        }

        tabScenes[tabID].setVisible(false);
        tabScenes[tabID].setX(0);
        tabScenes[tabID].layoutItems();

        tabTitle.setTextureRegion(TextureLoader.getRegion(headerIcon));
    }

}
