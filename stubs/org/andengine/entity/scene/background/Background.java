// Stand-in for AndEngine GLES2, written for this game: a plain colour background (never drawn here).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Background implements IBackground {

    private final Color mColor;

    public Background(final float pRed, final float pGreen, final float pBlue) {
        this.mColor = new Color(pRed, pGreen, pBlue);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }

    /**
     * This draws nothing. AndEngine's Background clears the screen to its colour here.
     */
    @Override
    public void onDraw(final GLState pGLState, final Camera pCamera) {
    }
}
