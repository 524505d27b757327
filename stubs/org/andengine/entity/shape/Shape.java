// Stand-in for AndEngine GLES2, written for this game: an entity drawn with a shader (never drawn here).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps its blend function, shader and VBO manager. Without an area it contains no point.
 */
public abstract class Shape extends Entity implements IShape {

    public static final int BLENDFUNCTION_SOURCE_DEFAULT = 770; // GL_SRC_ALPHA
    public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 771; // GL_ONE_MINUS_SRC_ALPHA

    protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
    protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    protected ShaderProgram mShaderProgram;
    protected final VertexBufferObjectManager mVertexBufferObjectManager;

    public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager,
            final ShaderProgram pShaderProgram) {
        super(pX, pY);
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
        this.mShaderProgram = pShaderProgram;
    }

    @Override
    public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
        this.mBlendFunctionSource = pBlendFunctionSource;
        this.mBlendFunctionDestination = pBlendFunctionDestination;
    }

    @Override
    public void setShaderProgram(final ShaderProgram pShaderProgram) {
        this.mShaderProgram = pShaderProgram;
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        return false;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
