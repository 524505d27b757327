/*
 * Shows the credits screen: a dimmed backdrop, a bamboo-framed panel that slides down and unrolls,
 * and a column of credit images that scrolls upward in an endless loop. build creates the entity
 * tree once, and it must run before startCredits, which resets everything and starts the opening
 * tweens. On each frame, onManagedUpdate ties the panel's clip height to the bottom bamboo's Y
 * while animating is set, and moves the list while creditsRunning is set. Listeners in the same
 * package flip these two flags (ScrollStartListener sets creditsRunning). Touches and back are
 * ignored while animating is true.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class CreditsScene extends Scene {
    /**
     * Clip window for the whole panel. Its clip height is what grows during the opening, so the
     * content is revealed from the top down. These fields are package-visible so the package's
     * listeners can reach them.
     */
    ClippedEntity panelClip;
    ClippedEntity creditsPanel;
    /**
     * True while the opening animation runs. It makes onManagedUpdate drive the clip height, and
     * it makes onSceneTouchEvent and back ignore input.
     */
    boolean animating;
    /**
     * When true, onManagedUpdate scrolls creditsList every frame. ScrollStartListener sets it, and
     * startCredits clears it.
     */
    boolean creditsRunning;
    Entity creditsList;

    private UncoloredSprite bambooBottom;
    private Entity panelLayer;
    private UncoloredSprite header;
    private GameScene game;
    /**
     * Units per second, taken from the scale current when the scene is constructed. A negative
     * value moves the list up.
     */
    private float scrollSpeed = -50f / ScaleHolder.getScale();
    /**
     * Start and end Y of the bottom bamboo's slide. The clip height mapping in onManagedUpdate
     * uses the same values.
     */
    static float topY = 85f;
    static float bottomY = 540f;

    public CreditsScene() {
        // These statics are rewritten by every constructor, and CreditsOpenListener reads them too,
        // so they always hold the values for the current scale.
        topY = 85f / ScaleHolder.getScale();
        bottomY = 540f / ScaleHolder.getScale();
        setBackgroundEnabled(false);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Maps the bamboo position onto a clip height of 27 plus up to 450. At scale 1, Y 85 gives
        // 27, Y 312.5 gives 27 + 225 = 252, and Y 540 gives 27 + 450 = 477.
        if (animating) {
            // Reveal the panel in step with the sliding bottom bamboo
            panelClip.setClipHeight((int) (27f / ScaleHolder.getScale()) + (int) ((450 * (bambooBottom.getY() - topY)) / ((bottomY - topY) * ScaleHolder.getScale())));
        }

        if (creditsRunning) {
            // The step is frame-rate independent. At scale 1 and 60 frames per second, each frame
            // moves the list by about -0.83.
            float newY = creditsList.getY() + scrollSpeed * pSecondsElapsed;
            creditsList.setY(newY);
            // Wrap the scrolling list back below the visible area
            if (newY <= -845f / ScaleHolder.getScale()) {
                creditsList.setY(300f / ScaleHolder.getScale());
            }

        }
    }

    /**
     * Builds the scene graph and keeps the references that startCredits and onManagedUpdate
     * animate. Every position is a design value divided by the scale.
     */
    public void build(GameScene game) {
        this.game = game;
        // Half-transparent black rectangle over the whole camera, which darkens the scene behind
        // the credits.
        Rectangle dim = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        dim.setColor(0, 0, 0);
        dim.setAlpha(0.5f);
        attachChild(dim);

        // Parent of the clip and both bamboo pieces, so the opening slide of panelLayer moves them
        // as one.
        panelLayer = new Entity(0, 0);
        attachChild(panelLayer);

        // The full 867 by 455 design-unit panel area. Its clip height is reset to 25 by
        // startCredits and then grown by onManagedUpdate.
        panelClip = new ClippedEntity(0, 0, (int) (867 / ScaleHolder.getScale()), (int) (455 / ScaleHolder.getScale()));
        panelClip.setPosition(19 / ScaleHolder.getScale(), 95 / ScaleHolder.getScale());
        panelLayer.attachChild(panelClip);

        UncoloredSprite contentBg = new UncoloredSprite(0, 0, TextureLoader.getRegion("bg_content.png"), RGame.vbo);
        panelClip.attachChild(contentBg);

        // A 518 by 360 window inside the panel that clips the scrolling list. startCredits hides
        // it.
        creditsPanel = new ClippedEntity(0, 0, (int) (518 / ScaleHolder.getScale()), (int) (360 / ScaleHolder.getScale()));
        creditsPanel.setPosition(62 / ScaleHolder.getScale(), 46 / ScaleHolder.getScale());
        panelClip.attachChild(creditsPanel);

        // Holds the credit images. Only its Y changes while scrolling, so each child keeps its own
        // list-local Y.
        creditsList = new Entity();
        creditsPanel.attachChild(creditsList);

        UncoloredSprite redantzSprite = new UncoloredSprite(141 / ScaleHolder.getScale(), 70 / ScaleHolder.getScale(), TextureLoader.getRegion("t_redantz.png"), RGame.vbo);
        creditsList.attachChild(redantzSprite);
        // Each credit image is passed to EntityTints.centerX with the 518 width of creditsPanel.
        EntityTints.centerX(redantzSprite, 518 / ScaleHolder.getScale());

        UncoloredSprite artSprite = new UncoloredSprite(103 / ScaleHolder.getScale(), 388 / ScaleHolder.getScale(), TextureLoader.getRegion("t_art.png"), RGame.vbo);
        creditsList.attachChild(artSprite);
        EntityTints.centerX(artSprite, 518 / ScaleHolder.getScale());

        UncoloredSprite programmerSprite = new UncoloredSprite(135 / ScaleHolder.getScale(), 508 / ScaleHolder.getScale(), TextureLoader.getRegion("t_programmer.png"), RGame.vbo);
        creditsList.attachChild(programmerSprite);
        EntityTints.centerX(programmerSprite, 518 / ScaleHolder.getScale());

        UncoloredSprite designerSprite = new UncoloredSprite(135 / ScaleHolder.getScale(), 620 / ScaleHolder.getScale(), TextureLoader.getRegion("t_designer.png"), RGame.vbo);
        creditsList.attachChild(designerSprite);
        EntityTints.centerX(designerSprite, 518 / ScaleHolder.getScale());

        UncoloredSprite powerSprite = new UncoloredSprite(178 / ScaleHolder.getScale(), 700 / ScaleHolder.getScale(), TextureLoader.getRegion("t_power.png"), RGame.vbo);
        creditsList.attachChild(powerSprite);
        EntityTints.centerX(powerSprite, 518 / ScaleHolder.getScale());

        UncoloredSprite thankSprite = new UncoloredSprite(107 / ScaleHolder.getScale(), 788 / ScaleHolder.getScale(), TextureLoader.getRegion("t_thank.png"), RGame.vbo);
        creditsList.attachChild(thankSprite);
        EntityTints.centerX(thankSprite, 518 / ScaleHolder.getScale());

        // The logo is given an explicit 205 by 69 design size instead of its texture size.
        UncoloredSprite logoSprite = new UncoloredSprite(630 / ScaleHolder.getScale(), 101 / ScaleHolder.getScale(), 205 / ScaleHolder.getScale(), 69 / ScaleHolder.getScale(), TextureLoader.getRegion("splash/logo.png"), RGame.vbo);
        panelClip.attachChild(logoSprite);

        UncoloredSprite frameTopSprite = new UncoloredSprite(35 / ScaleHolder.getScale(), 35 / ScaleHolder.getScale(), TextureLoader.getRegion("rec1_top.png"), RGame.vbo);
        panelClip.attachChild(frameTopSprite);

        UncoloredSprite frameLeftSprite = new UncoloredSprite(0, 0, TextureLoader.getRegion("rec_left.png"), RGame.vbo);
        // The left piece sits 3 units right of and 3 units above the top piece.
        frameLeftSprite.setPosition(frameTopSprite.getX() + 3 / ScaleHolder.getScale(), frameTopSprite.getY() - 3 / ScaleHolder.getScale());
        panelClip.attachChild(frameLeftSprite);

        UncoloredSprite frameRightSprite = new UncoloredSprite(0, 0, TextureLoader.getRegion("rec_right.png"), RGame.vbo);
        // Right-aligns this piece to the top piece's right edge, inset by 3 units. It must be
        // placed before the bottom piece, which reads its Y and height.
        frameRightSprite.setPosition(frameTopSprite.getX() + frameTopSprite.getWidth() - frameRightSprite.getWidth() - 3 / ScaleHolder.getScale(), 113 / ScaleHolder.getScale());
        panelClip.attachChild(frameRightSprite);

        UncoloredSprite frameBottomSprite = new UncoloredSprite(0, 0, TextureLoader.getRegion("rec1_bottom.png"), RGame.vbo);
        // Puts the bottom piece's lower edge 3 units above the right piece's lower edge.
        frameBottomSprite.setPosition(frameTopSprite.getX(), (frameRightSprite.getY() + frameRightSprite.getHeight()) - frameBottomSprite.getHeight() - 3 / ScaleHolder.getScale());
        panelClip.attachChild(frameBottomSprite);

        ScaleButton likeUsButton = new ScaleButton(0, 0, TextureLoader.getRegion("b_likeus.png"), RGame.vbo);
        // Registered on the scene so it gets touches even though it is attached under panelClip.
        registerTouchArea(likeUsButton);
        likeUsButton.setListener(new FacebookLikeListener(this));
        // Centers the button on design x 735. The back button below uses the same column.
        likeUsButton.setPosition(735 / ScaleHolder.getScale() - likeUsButton.getWidth() / 2, 245 / ScaleHolder.getScale());
        panelClip.attachChild(likeUsButton);

        ScaleButton backButton = new ScaleButton(0, 0, TextureLoader.getRegion("b_back.png"), RGame.vbo);
        registerTouchArea(backButton);
        backButton.setListener(new CreditsBackListener(this));
        backButton.setPosition(735 / ScaleHolder.getScale() - backButton.getWidth() / 2, 310 / ScaleHolder.getScale());
        panelClip.attachChild(backButton);

        UncoloredSprite topSprite = new UncoloredSprite(0, 20 / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_top.png"), RGame.vbo);
        panelLayer.attachChild(topSprite);

        // Starts at 540, which is bottomY at scale 1. startCredits moves it to topY before the
        // slide.
        bambooBottom = new UncoloredSprite(0, 540 / ScaleHolder.getScale(), TextureLoader.getRegion("bamboo_bottom.png"), RGame.vbo);
        panelLayer.attachChild(bambooBottom);
        // Centers panelLayer horizontally using the top bamboo's width. startCredits overrides
        // this Y each time it opens.
        panelLayer.setPosition(RGame.CAMERA_WIDTH / 2f - (topSprite.getWidth()) / 2, 40 / ScaleHolder.getScale());

        // Attached to the scene rather than to panelLayer, so its own slide-in runs independently
        // of the panel.
        header = new UncoloredSprite(0, -20 / ScaleHolder.getScale(), TextureLoader.getRegion("bg_header.png"), RGame.vbo);
        EntityTints.centerX(header, RGame.CAMERA_WIDTH);
        attachChild(header);

        UncoloredSprite creditsSprite = new UncoloredSprite(0, -16f / ScaleHolder.getScale(), TextureLoader.getRegion("h_credits.png"), RGame.vbo);
        // Centers the title at 585 / 2 = 292.5 design units inside the header.
        creditsSprite.setPosition(585 / (ScaleHolder.getScale() * 2) - creditsSprite.getWidth() / 2, 40 / ScaleHolder.getScale());
        header.attachChild(creditsSprite);
    }

    /**
     * Ignored while the opening animation runs. Otherwise it resets every animated value to its
     * start, then schedules the header, panel and bamboo tweens.
     */
    public void startCredits() {
        if (!animating) {
            creditsPanel.setVisible(false);
            bambooBottom.setY(topY);
            panelClip.setClipHeight((int) (25 / ScaleHolder.getScale()));

            // Clearing old tweens first stops a reopened scene from running two modifiers on the
            // same Y.
            header.clearEntityModifiers();
            bambooBottom.clearEntityModifiers();
            panelLayer.clearEntityModifiers();
            panelLayer.setY(-120f / ScaleHolder.getScale());
            creditsRunning = false;
            animating = false;
            creditsList.setY(0);

            // The header slides from just above the screen (its full height up) down to -20, its
            // resting Y from build, over 0.5 s.
            header.registerEntityModifier(new MoveYModifier(0.5f, -header.getHeight(), -20f / ScaleHolder.getScale(), EaseQuartOut.getInstance()));
            // The panel waits 0.25 s, then drops from -120 to 40 over 0.5 s.
            panelLayer.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.25f), new MoveYModifier(0.5f, -120f / ScaleHolder.getScale(), 40f / ScaleHolder.getScale(), EaseQuartOut.getInstance())));
            // CreditsOpenListener wraps the whole sequence. Its start sets animating and its finish
            // fires after 0.25 s delay plus 1 s bounce, 1.25 s in total.
            bambooBottom.registerEntityModifier(new SequenceEntityModifier(new CreditsOpenListener(this), new DelayModifier(0.25f), new MoveYModifier(1f, topY, bottomY, EaseBounceOut.getInstance())));
        }
    }



    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Returning false while opening means no button reacts until the animation has finished.
        if (animating) {
            return false;
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    public void back() {
        // Leaves for the options state only when no opening animation is running.
        if (!animating) {
            game.changeState(GameScene.STATE_OPTIONS);
        }
    }
}
