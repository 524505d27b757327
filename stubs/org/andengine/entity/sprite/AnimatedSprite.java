// Stand-in for AndEngine GLES2, written for this game: a tiled sprite that steps through its tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Once animated, loops over its tiles with update time.
 */
public class AnimatedSprite extends TiledSprite {

    private float mFrameDuration;
    private float mFrameTime;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Loops over all tiles from the first, each shown for the given milliseconds. */
    public void animate(final long pFrameDurationEach) {
        this.mFrameDuration = pFrameDurationEach / 1000f;
        this.mFrameTime = 0;
        this.setCurrentTileIndex(0);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (this.mFrameDuration <= 0) {
            return;
        }
        this.mFrameTime += pSecondsElapsed;
        final int steps = (int) (this.mFrameTime / this.mFrameDuration);
        if (steps > 0) {
            this.mFrameTime -= steps * this.mFrameDuration;
            final int tileCount = ((ITiledTextureRegion) this.mTextureRegion).getTileCount();
            this.setCurrentTileIndex((this.getCurrentTileIndex() + steps) % tileCount);
        }
    }
}
