// Stand-in for AndEngine GLES2, written for this game: a tiled sprite that steps through its tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Advances its tile index with update time while animating.
 */
public class AnimatedSprite extends TiledSprite {

    private boolean mAnimationRunning;
    private boolean mLoop;
    private float mFrameDuration;
    private float mFrameTime;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public boolean isAnimationRunning() {
        return this.mAnimationRunning;
    }

    /** Loops over all tiles, each shown for the given milliseconds. */
    public void animate(final long pFrameDurationEach) {
        this.animate(pFrameDurationEach, true);
    }

    public void animate(final long pFrameDurationEach, final boolean pLoop) {
        this.mFrameDuration = pFrameDurationEach / 1000f;
        this.mLoop = pLoop;
        this.mFrameTime = 0;
        this.mAnimationRunning = this.mFrameDuration > 0;
        this.setCurrentTileIndex(0);
    }

    public void stopAnimation() {
        this.mAnimationRunning = false;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!this.mAnimationRunning) {
            return;
        }
        this.mFrameTime += pSecondsElapsed;
        int tile = this.getCurrentTileIndex();
        while (this.mAnimationRunning && this.mFrameTime >= this.mFrameDuration) {
            this.mFrameTime -= this.mFrameDuration;
            if (tile + 1 < this.getTileCount()) {
                tile++;
            } else if (this.mLoop) {
                tile = 0;
            } else {
                this.mAnimationRunning = false;
            }
        }
        this.setCurrentTileIndex(tile);
    }
}
