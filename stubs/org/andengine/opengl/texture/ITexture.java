// Stand-in for AndEngine GLES2, written for this game: a texture known by its size (nothing is uploaded).
package org.andengine.opengl.texture;

public interface ITexture {

    int getWidth();

    int getHeight();

    /** Marks the texture loaded; no GL upload happens. */
    void load();
}
