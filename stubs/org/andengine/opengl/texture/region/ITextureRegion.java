// Stand-in for AndEngine GLES2, written for this game: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

    ITexture getTexture();

    float getTextureX();

    float getTextureY();

    /** The width shown (the texture height of a rotated region). */
    float getWidth();

    float getHeight();

    boolean isRotated();
}
