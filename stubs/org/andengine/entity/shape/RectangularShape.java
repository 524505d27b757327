// Stand-in for AndEngine GLES2, written for this game: a shape with a width and height.
package org.andengine.entity.shape;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle (0, 0)-(width, height) in local coordinates, scaled and rotated about its centre by
 * default. {@link #contains} hit-tests a scene point through the whole parent chain and ignores
 * visibility.
 */
public abstract class RectangularShape extends Shape implements IAreaShape {

    protected float mWidth;
    protected float mHeight;

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
            final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
        super(pX, pY, pVertexBufferObjectManager, pShaderProgram);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mRotationCenterX = pWidth * 0.5f;
        this.mRotationCenterY = pHeight * 0.5f;
        this.mScaleCenterX = this.mRotationCenterX;
        this.mScaleCenterY = this.mRotationCenterY;
    }

    @Override
    public float getWidth() {
        return this.mWidth;
    }

    @Override
    public float getHeight() {
        return this.mHeight;
    }

    @Override
    public float getWidthScaled() {
        return this.getWidth() * this.mScaleX;
    }

    @Override
    public float getHeightScaled() {
        return this.getHeight() * this.mScaleY;
    }

    @Override
    public void setWidth(final float pWidth) {
        this.mWidth = pWidth;
    }

    @Override
    public void setHeight(final float pHeight) {
        this.mHeight = pHeight;
    }

    @Override
    public void setSize(final float pWidth, final float pHeight) {
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
    }
}
