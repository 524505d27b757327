// Stand-in for AndEngine GLES2, written for this game: a font known by its metrics.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {

    ITexture getTexture();

    float getLineHeight();

    Letter getLetter(char pCharacter);

    void load();
}
