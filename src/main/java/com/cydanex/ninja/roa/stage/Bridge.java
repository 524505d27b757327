/*
 * getHeightAt works from offsets relative to the left edge mX, using a three-piece line for the
 * low kind and a parabola for the high kind, each added to mY. The front sprite lives on the layer
 * passed in rather than under the bridge. That is why setPosition, setVisible and setShaderProgram
 * forward to it by hand, and why its position decides when onManagedUpdate releases the bridge to
 * BridgeEffects.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.sprite.BaseSprite;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ground piece of kind TYPE_LOW or TYPE_HIGH. It gives a surface height for any x and keeps a
 * separate end sprite, on another layer, in step with itself.
 */
public class Bridge extends BaseSprite {

    public final static int TYPE_LOW = 0;
    public final static int TYPE_HIGH = 1;
    /**
     * Shared by every Bridge and indexed by kind. Each constructor rewrites the scaled entries with
     * the current display scale.
     */
    public static float[] offsetX = {0, 29};
    /**
     * Per-kind y offset of the front sprite; only the low kind's entry is rescaled.
     */
    private static float[] offsetY = {9, 0};

    /**
     * Local x where the low kind's falling slope ends and its flat part starts.
     */
    private float slopeStart;
    private float baseHeight;
    /**
     * Local x where the low kind's flat part ends and its rising tail starts.
     */
    private float flatEnd;
    private float flatHeight;
    private float tailOffset;
    /**
     * Constant term of the high kind's parabola, its height at offset 0.
     */
    private float bottomOffset;

    private Sprite frontSprite;
    private boolean recycled;

    public Bridge(int type, ITextureRegion backRegion, ITextureRegion frontRegion, IEntity layer, VertexBufferObjectManager vbo) {
        super(backRegion, vbo);

        // Distances are in unscaled pixels divided by the display scale; at scale 2, slopeStart is
        // 67.5.
        slopeStart = 135f / ScaleHolder.getScale();
        baseHeight = 160f / ScaleHolder.getScale();
        flatEnd = 555f / ScaleHolder.getScale();
        flatHeight = 130f / ScaleHolder.getScale();
        tailOffset = 3f / ScaleHolder.getScale();
        bottomOffset = 200f / ScaleHolder.getScale();

        // Because offsetX and offsetY are static, building any bridge refreshes these entries for
        // every other bridge too.
        offsetX[1] = 29f / ScaleHolder.getScale();
        offsetY[0] = 9f / ScaleHolder.getScale();

        // kind indexes offsetX and offsetY, so it must be 0 or 1.
        this.kind = type;

        frontSprite = new Sprite(0, 0, frontRegion, vbo);
        layer.attachChild(frontSprite);
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        // The check uses the front sprite's right edge, which lies offsetX to the right of the
        // bridge, and requires leftward motion, so a bridge moving right or standing still is
        // never released.
        if (!recycled) {
            // return to the pool once the attached sprite has scrolled off the left edge
            if (frontSprite.getX() + frontSprite.getWidth() < 0 && velocityX < 0) {

                BridgeEffects.getInstance().release(this);
                recycled = false;
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        frontSprite.setVisible(visible);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The end sprite follows the bridge with a per-kind offset.
        frontSprite.setPosition(offsetX[kind] + x, offsetY[kind] + y);
    }

    /**
     * x is not checked against the bridge's width: an x left of the bridge falls into the first
     * branch, and one past flatEnd falls into the tail.
     */
    public float getHeightAt(float x) {
        float offset = x - mX;

        float surfaceY = 0f;

        if (kind == TYPE_LOW) {
            // The low kind's three pieces meet: at scale 1, offset 135 gives mY + 130.3 and offset
            // 555 gives mY + 130.65, both close to flatHeight.
            if (offset <= slopeStart) {
                surfaceY = mY - offset * 0.22f + baseHeight;
            } else if (offset <= flatEnd) {
                surfaceY = mY + flatHeight;
            } else {
                // Rising tail: at scale 1, offset 600 gives mY + 141.
                surfaceY = mY + offset * 0.23f + tailOffset;
            }
        } else {
            // Parabola in the offset. At scale 1, offset 0 gives mY + 200, and the vertex near
            // offset 314 gives about mY + 165.
            surfaceY = 0.00035f * offset * offset - offset * 0.22f + mY + bottomOffset;
        }

        return surfaceY;
    }

    public float getStartX() {
        return mX;
    }

    public float getEndX() {
        return mX + mWidth;
    }

    /**
     * With width 400, any x from mX to mX + 400 returns true.
     */
    public boolean isInside(float x) {
        float offset = x - mX;

        // Both ends count as inside.
        if (offset < 0 || offset > mWidth) {
            return false;
        }
        return true;
    }

    @Override
    public void setShaderProgram(ShaderProgram pShaderProgram) {
        // The shader goes to both sprites so they render alike.
        frontSprite.setShaderProgram(pShaderProgram);
        super.setShaderProgram(pShaderProgram);
    }
}
