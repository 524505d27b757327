// Stand-in for AndEngine GLES2, written for this game: makes regions of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {

    private TextureRegionFactory() {
    }

    /** The whole texture. */
    public static TextureRegion extractFromTexture(final ITexture pTexture) {
        return new TextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight());
    }

    public static TextureRegion extractFromTexture(final ITexture pTexture, final int pTextureX, final int pTextureY,
            final int pWidth, final int pHeight) {
        return new TextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight);
    }

    public static TextureRegion extractFromTexture(final ITexture pTexture, final int pTextureX, final int pTextureY,
            final int pWidth, final int pHeight, final boolean pRotated) {
        return new TextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight, pRotated);
    }
}
