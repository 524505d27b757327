/*
 * Pooled platform sprite whose kind selects a lane height and a walkable horizontal span from
 * per-kind tables, all divided by the display scale. The getters add the sprite's current position
 * to these offsets, and the range checks test whether an x lies over the walkable part. Once it
 * scrolls left fully off screen it is freed to the house pool unless marked recycled.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.sprite.BaseSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Obstacle extends BaseSprite {

    public static final int KIND_LOW = 0;
    public static final int KIND_MID = 1;
    public static final int KIND_TALL = 2;
    public static final int KIND_WIDE = 3;
    public static final int KIND_SHORT = 4;

    /**
     * Offsets from the sprite's top to its lane, indexed by kind, with rows matching the KIND
     * constants 0 to 4.
     */
    private float[] heights = {
            130f / ScaleHolder.getScale(),
            140f / ScaleHolder.getScale(),
            115f / ScaleHolder.getScale(),
            115f / ScaleHolder.getScale(),
            125 / ScaleHolder.getScale()
    };
    // walkable start and end offsets per kind
    private float[][] spans = {
            {90f / ScaleHolder.getScale(), 860f / ScaleHolder.getScale()},
            {37f / ScaleHolder.getScale(), 750f / ScaleHolder.getScale()},
            {60f / ScaleHolder.getScale(), 850f / ScaleHolder.getScale()},
            {95f / ScaleHolder.getScale(), 730f / ScaleHolder.getScale()},
            {65f / ScaleHolder.getScale(), 700f / ScaleHolder.getScale()}
    };
    private boolean recycled;
    private boolean grounded;

    public Obstacle(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager, null);
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    /**
     * Only KIND_LOW counts as grounded, and every other value, including ones outside the
     * constants, clears the flag.
     */
    @Override
    public void setKind(int kind) {
        super.setKind(kind);
        if (kind == KIND_LOW) {
            grounded = true;
        } else {
            grounded = false;
        }
    }

    public boolean isGrounded() {
        return grounded;
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        if (!recycled) {
            if (mX + getWidthScaled() < 0 && velocityX < 0) {
                recycled = false;
                HousePool.getInstance().free(this);
            }
        }
    }

    public float getTopY() {
        return mY + 375f / ScaleHolder.getScale();
    }

    public float getLaneY() {
        return mY + heights[kind];
    }

    public float getLeftEdge() {
        return mX + spans[kind][0];
    }

    public float getRightEdge() {
        return mX + spans[kind][1];
    }

    /**
     * With scale 1 and KIND_LOW at mX 100, x 500 gives offset 400, inside 90 to 860, so it returns
     * true, while x 150 gives 50 and returns false.
     */
    public boolean isInRange(float x) {
        float offset = x - mX;

        if (offset < spans[kind][0] || offset > spans[kind][1]) {
            return false;
        }
        return true;
    }

    public boolean isInsetRange(float x) {
        float offset = x - mX;

        // The end limit is pulled in by 50 units that are not divided by the scale, so for
        // KIND_LOW at scale 1 it becomes 810.
        if (offset < spans[kind][0] || offset > spans[kind][1] - 50) {
            return false;
        }
        return true;
    }

    public float getSpan() {
        // Kinds outside the tables fall back to the scaled width instead of indexing out of
        // bounds, while KIND_LOW at scale 1 gives 860 minus 90, which is 770.
        if (kind < 0 || kind >= heights.length) {
            return getWidthScaled();
        }
        return spans[kind][1] - spans[kind][0];
    }

}
