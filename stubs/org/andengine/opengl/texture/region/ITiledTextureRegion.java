// Stand-in for AndEngine GLES2, written for this game: a list of same-purpose regions (tiles).
package org.andengine.opengl.texture.region;

/**
 * Tiles of one or more textures. As an {@link ITextureRegion} it answers for its first tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {

    int getTileCount();

    ITextureRegion getTextureRegion(int pTileIndex);
}
