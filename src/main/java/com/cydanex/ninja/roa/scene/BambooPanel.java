/*
 * Slide-down overlay panel made of a dimmer rectangle, a header that drops in from above, and a
 * content group whose bottom bamboo piece unrolls to reveal a clipped content sprite. show()
 * resets every piece, attaches the panel as a modal child scene and starts the open animations.
 * back() runs the reverse animations. While isTransitioning is set, each frame sizes the clip
 * window from the bottom bamboo's Y and touches are dropped. Every design-pixel constant is
 * divided by ScaleHolder.getScale().
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class BambooPanel extends OverlayScene {

    /**
     * Bottom bamboo Y when rolled up (85 design pixels) and fully open (520); being static, each
     * constructor rewrites them for every panel.
     */
    protected static float closedY = 85;
    protected static float openY = 520;

    protected RegionSprite headerTitle;
    protected RegionSprite recTop;
    protected RegionSprite recLeft;
    protected RegionSprite recRight;
    protected RegionSprite recBottom;

    protected Rectangle dimmer;
    protected Entity contentGroup;
    protected UncoloredSprite headerSprite;
    protected UncoloredSprite contentSprite;
    protected UncoloredSprite bambooBottom;
    protected ClippedEntity contentClip;

    /**
     * Set by BambooShowListener for the whole open sequence; while true, back(), show() and
     * touches are ignored.
     */
    protected boolean isTransitioning;

    public BambooPanel() {
        closedY = 85f / ScaleHolder.getScale();
        openY = 520f / ScaleHolder.getScale();
        // Dimmer handles the darken/lighten overlay
        setBackgroundEnabled(false);
        buildLayout();
    }

    @Override
    protected void onManagedUpdate(float dt) {
        super.onManagedUpdate(dt);
        // The clip follows the bamboo's travel, 27 design pixels rolled up plus up to 450. At
        // scale 1, Y 85 gives 27, Y 302.5 gives 27 + 225 = 252, and Y 520 gives 477, the clip's
        // built height.
        if (isTransitioning) {
            contentClip
                    .setClipHeight((int) (27 / ScaleHolder.getScale())
                            + (int) (450 * (bambooBottom.getY() - closedY) / ((openY - closedY) * ScaleHolder.getScale())));
        }
    }

    @Override
    public void back() {
        if (isTransitioning)
            return;
        // The 0.95 s fade matches the header's 0.45 s delay plus 0.5 s move.
        dimmer.registerEntityModifier(new AlphaModifier(0.95f, dimmer.getAlpha(), 0f, EaseQuartIn.getInstance()));

        // Unfinished show modifiers are dropped first, or both sets would drive the same sprites.
        headerSprite.clearEntityModifiers();
        bambooBottom.clearEntityModifiers();
        contentGroup.clearEntityModifiers();
        // The header finishes last, at 0.95 s, and its move carries the close-end listener.
        headerSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f), new MoveYModifier(
                0.5f, headerSprite.getY(), -headerSprite.getHeight(), new BambooCloseEndListener(this))));
        contentGroup.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new MoveYModifier(0.3f,
                contentGroup.getY(), -180f / ScaleHolder.getScale())));
        // The bottom bamboo starts rolling up at once, from openY rather than its current Y, down
        // to 100 design pixels.
        bambooBottom.registerEntityModifier(new MoveYModifier(0.5f, openY, 100f / ScaleHolder.getScale(),
                new BambooCloseStartListener(this), EaseQuartIn.getInstance()));
    }

    // Runs the base scene's back handling once the close animation is done
    void closeToParent() {
        super.back();
    }

    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (isTransitioning) {
            return false;
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    /**
     * Attach order is draw order: dimmer, then the group (clip, top bamboo, bottom bamboo), then
     * the header, so the bamboo covers the clip edges and the header sits on top.
     */
    private void buildLayout() {

        VertexBufferObjectManager vbo = RGame.vbo;
        dimmer = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        dimmer.setColor(0f, 0f, 0f);
        dimmer.setAlpha(0.5f);

        attachChild(dimmer);
        contentGroup = new Entity(0, 0);
        attachChild(contentGroup);

        contentClip = new ClippedEntity(0, 0, (int) (867 / ScaleHolder.getScale()), (int) (477 / ScaleHolder.getScale()));
        contentClip.setPosition(19f / ScaleHolder.getScale(), 73f / ScaleHolder.getScale());
        contentGroup.attachChild(contentClip);

        contentSprite = new UncoloredSprite(0, 0, TextureLoader.getRegion("bg_content.png"), vbo);
        contentClip.attachChild(contentSprite);

        UncoloredSprite bambooTop = new UncoloredSprite(0, 20f / ScaleHolder.getScale(),
                TextureLoader.getRegion("bamboo_top.png"), vbo);
        contentGroup.attachChild(bambooTop);

        bambooBottom = new UncoloredSprite(0, openY,
                TextureLoader.getRegion("bamboo_bottom.png"), vbo);
        contentGroup.attachChild(bambooBottom);
        // The group is centered on the top bamboo's width; Y 40 is also where show() ends it.
        contentGroup.setPosition(RGame.CAMERA_WIDTH / 2f - bambooTop.getWidth() / 2f, 40f / ScaleHolder.getScale());

        headerSprite = new UncoloredSprite(0, -34f / ScaleHolder.getScale(),
                TextureLoader.getRegion("bg_header.png"), vbo);
        headerSprite.setX((RGame.CAMERA_WIDTH - headerSprite.getWidth()) * 0.5f);
        attachChild(headerSprite);

        headerTitle = new RegionSprite(TextureLoader.getRegion("h_records.png"), vbo);
        headerTitle.setPosition(161f / ScaleHolder.getScale(), 40f / ScaleHolder.getScale());
        headerSprite.attachChild(headerTitle);

        // The decorated frame around the content panel.
        this.recTop = loadFrame("rec1_top.png");
        this.recTop.setPosition(35f / ScaleHolder.getScale(), 196f / ScaleHolder.getScale());
        this.contentSprite.attachChild(this.recTop);
        this.recLeft = loadFrame("rec1_left.png");
        // The side pieces sit 3 design pixels in from the top piece's ends, the left one raised
        // and the right one lowered; the bottom piece goes directly under the left one.
        this.recLeft.setPosition(this.recTop.getX() + 3f / ScaleHolder.getScale(), this.recTop.getY() - 3f / ScaleHolder.getScale());
        this.contentSprite.attachChild(this.recLeft);
        this.recRight = loadFrame("rec1_right.png");
        this.recRight.setPosition(this.recTop.getX() + this.recTop.getWidth() - this.recRight.getWidth() - 3f / ScaleHolder.getScale(),
                this.recTop.getY() + 3f / ScaleHolder.getScale());
        this.contentSprite.attachChild(this.recRight);
        this.recBottom = loadFrame("rec1_bottom.png");
        this.recBottom.setPosition(this.recTop.getX(), this.recLeft.getY() + this.recLeft.getHeight());
        this.contentSprite.attachChild(this.recBottom);
    }

    /**
     * Repeats the buildLayout placement from recTop's current position; call it after moving
     * recTop.
     */
    protected void positionFrame() {
        this.recLeft.setPosition(this.recTop.getX() + 3f / ScaleHolder.getScale(), this.recTop.getY() - 3f / ScaleHolder.getScale());
        this.recRight.setPosition(this.recTop.getX() + this.recTop.getWidth() - this.recRight.getWidth() - 3f / ScaleHolder.getScale(),
                this.recTop.getY() + 3f / ScaleHolder.getScale());
        this.recBottom.setPosition(this.recTop.getX(), this.recLeft.getY() + this.recLeft.getHeight());
    }

    protected RegionSprite loadFrame(String name) {
        return new RegionSprite(0, 0, TextureLoader.getRegion(name), RGame.vbo);
    }

    /**
     * Every piece is reset so that a panel a close left off screen can open again.
     */
    public void show(final Scene pScene) {
        if (isTransitioning)
            return;

        dimmer.setAlpha(0f);
        bambooBottom.setY(closedY);
        contentClip.setClipHeight((int) (25f / ScaleHolder.getScale()));

        headerSprite.clearEntityModifiers();
        headerSprite.setY(-headerSprite.getHeight() - 20f / ScaleHolder.getScale());
        bambooBottom.clearEntityModifiers();
        contentGroup.clearEntityModifiers();
        contentGroup.setY(-120f / ScaleHolder.getScale());
        // AndEngine flags: the parent scene is still drawn, but it stops updating and receiving
        // touches.
        pScene.setChildScene(this, false, true, true);

        dimmer.registerEntityModifier(new AlphaModifier(0.5f, 0.0f, 0.5f));
        headerSprite.registerEntityModifier(new MoveYModifier(0.5f, -headerSprite.getHeight(), -20f / ScaleHolder.getScale(),
                EaseQuartOut.getInstance()));
        contentGroup.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.25f), new MoveYModifier(
                0.5f, -120f / ScaleHolder.getScale(), 40f / ScaleHolder.getScale(), EaseQuartOut.getInstance())));
        // The listener covers the whole sequence, so isTransitioning spans the 0.25 s delay and
        // the 1 s bounce, the longest open animation.
        bambooBottom.registerEntityModifier(new SequenceEntityModifier(new BambooShowListener(this), new DelayModifier(
                0.25f), new MoveYModifier(1f, closedY, openY, EaseBounceOut.getInstance())));
    }

}
