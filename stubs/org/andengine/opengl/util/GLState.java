// Stand-in for AndEngine GLES2, written for this game: GL state tracker, inert (nothing is drawn).
package org.andengine.opengl.util;

/**
 * Holds no GL context; its calls change nothing. Never used by the stand-in, which runs no draw pass.
 */
public class GLState {

    private final float[] mModelViewProjectionGLMatrix = new float[16];

    /**
     * Does nothing in this stub, while AndEngine's GLState pushes onto its model-view matrix
     * stack.
     */
    public void pushModelViewGLMatrix() {
    }

    public void popModelViewGLMatrix() {
    }

    public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
    }

    public boolean enableScissorTest() {
        return false;
    }

    public boolean disableScissorTest() {
        return false;
    }

    public boolean enableDither() {
        return false;
    }

    public float[] getModelViewProjectionGLMatrix() {
        return this.mModelViewProjectionGLMatrix;
    }
}
