/*
 * A shrink-and-regrow animation driven by onManagedUpdate. startBounce stores the base y,
 * duration, repeat count and listener and collapses the sprite. Each update then advances the
 * elapsed time and redraws through showProgress, and the final pass restores full height and fires
 * the listener once. setBouncing(false) cancels without a callback and setBounceRate shortens each
 * pass. MODE_BAR only gates setBarWidth, so the bounce code runs in either mode.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite with two uses, chosen by its mode. In MODE_BOUNCE (the default) a bounce rebuilds the
 * sprite from its bottom edge up over the bounce height, taken in seconds (a skill button's
 * cooldown), then calls its listener. In MODE_BAR it is a bar whose width is set directly.
 */
public class BounceSprite extends Sprite {

    public static final int MODE_BOUNCE = 0;
    public static final int MODE_BAR = 1;

    /**
     * Called once when a bounce has run its course.
     */
    public interface BounceListener {
        void onBounceFinished();
    }

    /**
     * Taken from the region once, so every progress value is a fraction of the region's height,
     * not of the sprite's current height.
     */
    private final float fullHeight;
    private int mode = MODE_BOUNCE;
    private boolean bouncing;
    private float baseY;
    private float bounceHeight;
    private float bounceRate;
    private float elapsed;
    private int repeats;
    private BounceListener listener;

    public BounceSprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
        super(x, y, region, vbo);
        fullHeight = region.getHeight();
        baseY = y;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * In MODE_BAR, shows the bar at the given width.
     */
    public void setBarWidth(float width) {
        if (mode == MODE_BAR) {
            setWidth(width);
        }
    }

    /**
     * Starts a bounce at fromY: after delay seconds the sprite grows back from nothing to its full
     * height over height seconds, repeated repeats more times, then listener is called.
     */
    public void startBounce(float fromY, int delay, float height, int repeats, BounceListener listener) {
        baseY = fromY;
        bounceHeight = height;
        this.repeats = repeats;
        this.listener = listener;
        // A negative start makes the first delay seconds count up to 0 while the sprite stays
        // collapsed; with delay 2, nothing grows until 2 seconds have passed.
        elapsed = -delay;
        bouncing = true;
        showProgress(0f);
    }

    /**
     * The y the sprite rests at: the start y of the running bounce, else its current y.
     */
    public float getBaseY() {
        return bouncing ? baseY : mY;
    }

    public boolean isBouncing() {
        return bouncing;
    }

    /**
     * Stopping a bounce puts the sprite back whole at its base y and calls no listener.
     */
    public void setBouncing(boolean bouncing) {
        if (this.bouncing && !bouncing) {
            showProgress(1f);
        }
        this.bouncing = bouncing;
    }

    public void setBounceHeight(float height) {
        bounceHeight = height;
    }

    /**
     * A rate above 0 shortens bounces by that fraction (0.2 takes a fifth off); 0 is the normal
     * length.
     */
    public void setBounceRate(float rate) {
        bounceRate = rate;
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        if (!bouncing) {
            return;
        }
        elapsed += delta;
        // With height 5 and rate 0.2 a pass lasts 4 seconds, so 2 seconds in, the sprite shows at
        // half height.
        float length = bounceHeight * (1f - bounceRate);
        if (elapsed < length) {
            showProgress(Math.max(0f, elapsed) / length);
        } else if (repeats > 0) {
            repeats--;
            // Later passes start at once; the delay applies only before the first.
            elapsed = 0f;
            showProgress(0f);
        } else {
            bouncing = false;
            showProgress(1f);
            BounceListener done = listener;
            // Cleared before the call, so a listener that starts a new bounce keeps the listener
            // it passes in.
            listener = null;
            if (done != null) {
                done.onBounceFinished();
            }
        }
    }

    /**
     * y grows as the height shrinks, so the bottom edge stays at baseY plus fullHeight and the
     * sprite fills upward from it.
     */
    private void showProgress(float progress) {
        setHeight(fullHeight * progress);
        setY(baseY + fullHeight * (1f - progress));
    }
}
