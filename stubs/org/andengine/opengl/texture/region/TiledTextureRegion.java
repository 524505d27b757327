// Stand-in for AndEngine GLES2, written for this game: a list of regions used as tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

    protected final ITexture mTexture;
    protected final ITextureRegion[] mTextureRegions;
    private int mCurrentTileIndex;

    public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
        this.mTexture = pTexture;
        this.mTextureRegions = pTextureRegions;
    }

    @Override
    public int getTileCount() {
        return this.mTextureRegions.length;
    }

    @Override
    public int getCurrentTileIndex() {
        return this.mCurrentTileIndex;
    }

    @Override
    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        this.mCurrentTileIndex = pCurrentTileIndex;
    }

    @Override
    public ITextureRegion getTextureRegion(final int pTileIndex) {
        return this.mTextureRegions[pTileIndex];
    }

    @Override
    public ITexture getTexture() {
        return this.mTexture;
    }

    @Override
    public float getTextureX() {
        return this.current().getTextureX();
    }

    @Override
    public float getTextureY() {
        return this.current().getTextureY();
    }

    @Override
    public float getWidth() {
        return this.current().getWidth();
    }

    @Override
    public float getHeight() {
        return this.current().getHeight();
    }

    @Override
    public boolean isRotated() {
        return this.current().isRotated();
    }

    private ITextureRegion current() {
        return this.mTextureRegions[this.mCurrentTileIndex];
    }
}
