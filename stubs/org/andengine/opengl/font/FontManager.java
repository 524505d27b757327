// Stand-in for AndEngine GLES2, written for this game: keeps the loaded fonts.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

    private final ArrayList<IFont> mFontsManaged = new ArrayList<IFont>();

    public void loadFont(final IFont pFont) {
        if (!this.mFontsManaged.contains(pFont)) {
            this.mFontsManaged.add(pFont);
        }
    }
}
