// Stand-in for AndEngine GLES2, written for this game: holds the asset folder textures are read from.
package org.andengine.opengl.texture.atlas.bitmap;

public final class BitmapTextureAtlasTextureRegionFactory {

    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    /** @param pAssetBasePath "" or a folder ending in '/', e.g. "gfx/". */
    public static void setAssetBasePath(final String pAssetBasePath) {
        if (pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
            sAssetBasePath = pAssetBasePath;
        } else {
            throw new IllegalArgumentException("pAssetBasePath must end with '/' or be length zero.");
        }
    }

    public static String getAssetBasePath() {
        return sAssetBasePath;
    }
}
