// Stand-in for AndEngine GLES2, written for this game: something drawn every frame (nothing is drawn here).
package org.andengine.engine.handler;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * Draw hook; the stand-in never runs a draw pass.
 */
public interface IDrawHandler {

    void onDraw(GLState pGLState, Camera pCamera);
}
