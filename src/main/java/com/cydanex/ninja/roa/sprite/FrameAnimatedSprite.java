/*
 * Drives frame animation on an Entity whose only child is a RegionSprite; setDefinition must come
 * before any play, freeze or frame count, since those read the definition. playAnimation and
 * freeze choose the frame array and show a frame. onManagedUpdate accumulates fractional frames
 * and steps nextFrame, which wraps, counts down loops or ends the play, reporting to the listener.
 * placeFrame keeps the child placed for anchor, flip and offset, and isHitBy runs a
 * separating-axis test between the hitbox and a projectile's collision polygon.
 */
package com.cydanex.ninja.roa.sprite;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.item.Projectile;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A sprite that plays the named frame animations of an EffectDefinition. Its position is the
 * anchor (the feet point of the frames); each frame is drawn by a child sprite placed so that the
 * anchor of the frame box falls on it. Speeds are in frames per second, starting at the
 * definition's base speed. A loop count of 0 plays once, -1 loops forever and n more than 0 plays
 * n more times; the listener hears the start, every frame change and the end of a counted play.
 * The sprite also moves itself by its own velocity, so pooled effects drift with the world.
 */
public class FrameAnimatedSprite extends Entity implements Pool.Poolable {

    /**
     * Callbacks of one play of an animation. frameIndex counts from 0 within the animation.
     */
    public interface AnimationListener {
        void onAnimationStart(FrameAnimatedSprite sprite);

        void onFrameEvent(FrameAnimatedSprite sprite, int frameIndex);

        void onAnimationEnd(FrameAnimatedSprite sprite);
    }

    /**
     * Public play state: currentLoop counts down as passes end, and currentFrame indexes the
     * frames of currentAnimation.
     */
    public int currentFrame;
    public String currentAnimation = "";
    public AnimationListener currentListener;
    public int currentLoop;

    private final RegionSprite frameSprite;
    private EffectDefinition definition;
    private ITextureRegion[] frames = new ITextureRegion[0];
    private boolean playing;
    /**
     * Fractional frames owed since the last frame change; each whole unit advances one frame.
     */
    private float frameTime;
    private float speed;
    private float baseSpeed;
    private float anchorX;
    private float anchorY;
    private float bodyWidth;
    private float bodyHeight;
    private float frameWidth;
    private float frameHeight;
    private float velocityX;
    private float velocityY;
    private float offsetX;
    private float offsetY;
    private boolean flipped;
    private int type;
    private float[] hitbox;

    public FrameAnimatedSprite(EffectAtlas atlas) {
        frameSprite = new RegionSprite(atlas.placeholder, atlas.vbo);
        // Flipping mirrors the frame about the anchor; see placeFrame.
        frameSprite.setScaleCenter(0, 0);
        attachChild(frameSprite);
    }

    /**
     * Takes the animations and geometry of a definition and stops any animation. Frames are found
     * by name in the registered packs, so the region list (the whole pack, which the hero passes)
     * is not needed and may be null.
     */
    public void setDefinition(EffectDefinition definition, Array<ITextureRegion> regions) {
        this.definition = definition;
        float scale = ScaleHolder.getScale();
        baseSpeed = definition.fps;
        speed = baseSpeed;
        // Geometry is divided by the scale from ScaleHolder: with a scale of 2, an anchorX of 80
        // becomes 40.
        anchorX = definition.anchorX / scale;
        anchorY = definition.anchorY / scale;
        bodyWidth = definition.bodyWidth / scale;
        bodyHeight = definition.bodyHeight / scale;
        frameWidth = definition.frameWidth / scale;
        frameHeight = definition.frameHeight / scale;
        // Stopping here means nothing of the old animation is stepped against the new definition;
        // the child keeps its last region until a play or freeze shows a frame.
        frames = new ITextureRegion[0];
        currentAnimation = "";
        currentFrame = 0;
        playing = false;
        placeFrame();
    }

    public void playAnimation(String animation, int loop, AnimationListener listener) {
        currentAnimation = animation;
        currentLoop = loop;
        currentListener = listener;
        currentFrame = 0;
        frameTime = 0f;
        frames = definition.getFrames(animation);
        playing = true;
        // The first frame is shown before onAnimationStart, so the listener already sees it; an
        // unknown name yields no frames, and the child keeps its previous region.
        showFrame();
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    public void playAnimation(String animation, int loop) {
        playAnimation(animation, loop, null);
    }

    public void playAnimation(String animation, AnimationListener listener) {
        playAnimation(animation, -1, listener);
    }

    public void loopAnimation(String animation) {
        playAnimation(animation, -1, null);
    }

    /**
     * Shows one frame of an animation, held still.
     */
    void freeze(String animation, int frame) {
        currentAnimation = animation;
        currentListener = null;
        frames = definition.getFrames(animation);
        // Clamped into range: frame 7 of a 5-frame animation shows frame 4, and a negative frame
        // shows frame 0.
        currentFrame = Math.max(0, Math.min(frame, frames.length - 1));
        playing = false;
        showFrame();
    }

    public boolean hasAnimation(String animation) {
        return definition.has(animation);
    }

    public int getFrameCount(String animation) {
        return definition.getFrames(animation).length;
    }

    /**
     * Frames per second of the current and later animations.
     */
    public void setAnimationSpeed(float fps) {
        speed = fps;
    }

    public float getAnimationSpeed() {
        return speed;
    }

    public void resetAnimationSpeed() {
        speed = baseSpeed;
    }

    public float getBaseSpeed() {
        return baseSpeed;
    }

    /**
     * Makes the current animation loop forever, or end after the current pass.
     */
    public void setLooping(boolean looping) {
        currentLoop = looping ? -1 : 0;
    }

    /**
     * Draw depth among the siblings: a deeper sprite is drawn later, over the others (effects 1500
     * over the hero 1000 over trail ghosts 900 over enemies). With sortNow the parent re-sorts at
     * once.
     */
    public void setDepth(int depth, boolean sortNow) {
        setZIndex(depth);
        if (sortNow && hasParent()) {
            getParent().sortChildren();
        }
    }

    /**
     * A hidden sprite stands still, as pooled enemies and effects are hidden while free.
     */
    @Override
    public void onUpdate(float delta) {
        if (isVisible()) {
            super.onUpdate(delta);
        }
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        if (velocityX != 0 || velocityY != 0) {
            setPosition(mX + velocityX * delta, mY + velocityY * delta);
        }
        // A speed of 0 or less pauses the play without stopping it.
        if (playing && speed > 0) {
            // At 24 fps an update of 0.1 seconds adds 2.4, so two frames advance and 0.4 carries
            // over.
            frameTime += delta * speed;
            // Checking playing stops the loop once a counted play ends; a listener that starts a
            // new play resets frameTime to 0, which also ends the loop.
            while (playing && frameTime >= 1f) {
                frameTime -= 1f;
                nextFrame();
            }
        }
    }

    private void nextFrame() {
        AnimationListener listener = currentListener;
        int next = currentFrame + 1;
        if (next >= frames.length) {
            // With loop 2 the animation wraps twice, counting 2 to 1 to 0, and ends on the last
            // frame of the third pass; -1 never reaches 0, so it wraps forever.
            if (currentLoop == 0) {
                // The last frame stays shown. The listener may start another animation.
                playing = false;
                if (listener != null) {
                    listener.onAnimationEnd(this);
                }
                return;
            }
            if (currentLoop > 0) {
                currentLoop--;
            }
            // A wrap reports onFrameEvent with index 0, but only a counted ending reports
            // onAnimationEnd.
            next = 0;
        }
        currentFrame = next;
        showFrame();
        if (listener != null) {
            listener.onFrameEvent(this, currentFrame);
        }
    }

    private void showFrame() {
        if (currentFrame < frames.length) {
            frameSprite.setTextureRegion(frames[currentFrame]);
        }
    }

    private void placeFrame() {
        // With the scale center at 0,0, a scale of -1 draws the frame leftward from the child's x.
        // With anchorX 40 and a 100-wide frame, the child sits at -40 unflipped and draws from -40
        // to 60. Flipped, it sits at 40 and draws from 40 to -60. Either way the anchor column
        // lands on the entity origin.
        frameSprite.setScale(flipped ? -1f : 1f, 1f);
        // The offset is added after the flip choice, so it is not mirrored.
        frameSprite.setPosition((flipped ? anchorX : -anchorX) + offsetX, -anchorY + offsetY);
    }

    /**
     * Stops the animation, drops its listener and unflips the sprite, ready for its next use.
     */
    public void recycle() {
        playing = false;
        currentListener = null;
        // Velocity, offset, position, alpha and color are left as they are, so the next user of
        // the sprite sets them.
        currentLoop = 0;
        setFlipped(false);
    }

    /**
     * Called by the pool when the sprite is freed.
     */
    @Override
    public void reset() {
        recycle();
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocity(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The variant of a pooled sprite is its pool tag.
     */
    public void setVariant(int variant) {
        setType(variant);
    }

    public int getVariant() {
        return getType();
    }

    public float getAnchorX() {
        return mX;
    }

    public float getAnchorY() {
        return mY;
    }

    /**
     * The y of the feet.
     */
    public float getBaseY() {
        return mY;
    }

    /**
     * The x of the middle of the frame box.
     */
    public float getCenterX() {
        // With frameWidth 100 and anchorX 40 at scale 1, the middle is 10 right of the anchor, or
        // 10 left when flipped.
        float fromAnchor = (frameWidth * 0.5f - anchorX) * mScaleX;
        return flipped ? mX - fromAnchor : mX + fromAnchor;
    }

    public float getBodyWidth() {
        // Scaled by the entity's own scale, which flipping leaves alone since the flip mirrors
        // only the child.
        return bodyWidth * mScaleX;
    }

    public float getBodyHeight() {
        return bodyHeight * mScaleY;
    }

    public float getFrameHeight() {
        return frameHeight * mScaleY;
    }

    /**
     * Shifts the drawn frame from the anchor without moving the anchor.
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        placeFrame();
    }

    /**
     * Mirrors the frames about the anchor.
     */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        placeFrame();
    }

    /**
     * Four x,y corners relative to the anchor.
     */
    public void setHitbox(float[] corners) {
        // The array is kept, not copied, so later changes to it move the hitbox.
        hitbox = corners;
    }

    /**
     * Whether the hitbox and the item's collision polygon overlap, both taken to scene
     * coordinates.
     */
    public boolean isHitBy(Projectile item) {
        float[] local = item.getCollisionVertices();
        // Without a hitbox or a polygon, nothing can hit.
        if (hitbox == null || local == null) {
            return false;
        }
        return overlaps(toScene(this, hitbox), toScene(item, local));
    }

    private static float[] toScene(Entity entity, float[] local) {
        float[] scene = new float[local.length];
        // Each point is read into scene at once, before the next conversion call; a trailing odd
        // value is left at 0.
        for (int i = 0; i + 1 < local.length; i += 2) {
            float[] point = entity.convertLocalToSceneCoordinates(local[i], local[i + 1]);
            scene[i] = point[0];
            scene[i + 1] = point[1];
        }
        return scene;
    }

    /**
     * Separating-axis test of two convex polygons given as x,y pairs.
     */
    private static boolean overlaps(float[] a, float[] b) {
        // The edges of both polygons are tried as axes; the result is exact only for convex
        // polygons whose corners are given in order around the shape.
        return !separates(a, a, b) && !separates(b, a, b);
    }

    private static boolean separates(float[] edges, float[] a, float[] b) {
        int count = edges.length / 2;
        for (int i = 0; i < count; i++) {
            int j = (i + 1) % count;
            // The edge direction turned a quarter turn gives the axis; it need not be unit length,
            // since both shapes are projected onto the same vector.
            float normalX = edges[2 * j + 1] - edges[2 * i + 1];
            float normalY = edges[2 * i] - edges[2 * j];
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE;
            float minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int k = 0; k + 1 < a.length; k += 2) {
                float p = a[k] * normalX + a[k + 1] * normalY;
                minA = Math.min(minA, p);
                maxA = Math.max(maxA, p);
            }
            for (int k = 0; k + 1 < b.length; k += 2) {
                float p = b[k] * normalX + b[k + 1] * normalY;
                minB = Math.min(minB, p);
                maxB = Math.max(maxB, p);
            }
            // Intervals that only touch count as overlapping, so grazing contact is a hit.
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The child draws the frames and keeps its own alpha and color, so both are passed on to
        // it.
        frameSprite.setAlpha(alpha);
    }

    @Override
    public void setColor(float red, float green, float blue) {
        super.setColor(red, green, blue);
        frameSprite.setColor(red, green, blue);
    }
}
