// Stand-in for AndEngine GLES2, written for this game: the visible rectangle of the scene.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * The scene rectangle shown on the surface, and the HUD shown over it.
 */
public class Camera {

    protected final float mXMin;
    protected final float mYMin;
    protected final float mWidth;
    protected final float mHeight;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;
    protected HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        this.mXMin = pX;
        this.mYMin = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mSurfaceWidth = Math.round(pWidth);
        this.mSurfaceHeight = Math.round(pHeight);
    }

    public float getXMin() {
        return this.mXMin;
    }

    public float getYMin() {
        return this.mYMin;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    /** The surface's width in pixels; the camera's own width until a surface is laid out. */
    public int getSurfaceWidth() {
        return this.mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return this.mSurfaceHeight;
    }

    public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
        this.mSurfaceWidth = pSurfaceWidth;
        this.mSurfaceHeight = pSurfaceHeight;
    }

    public HUD getHUD() {
        return this.mHUD;
    }

    public void setHUD(final HUD pHUD) {
        this.mHUD = pHUD;
    }

    public boolean hasHUD() {
        return this.mHUD != null;
    }

    /** Updates the HUD. */
    public void onUpdate(final float pSecondsElapsed) {
        if (this.mHUD != null) {
            this.mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
