// Stand-in for AndEngine GLES2, written for this game: a list of same-purpose regions (tiles).
package org.andengine.opengl.texture.region;

/**
 * Tiles of one or more textures. As an {@link ITextureRegion} it answers for its current tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {

    int getTileCount();

    int getCurrentTileIndex();

    void setCurrentTileIndex(int pCurrentTileIndex);

    ITextureRegion getTextureRegion(int pTileIndex);
}
