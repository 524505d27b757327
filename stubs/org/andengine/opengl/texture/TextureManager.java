// Stand-in for AndEngine GLES2, written for this game: keeps the loaded textures (nothing is uploaded).
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {

    private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    /** @return false if the texture was already loaded. */
    public boolean loadTexture(final ITexture pTexture) {
        if (this.mTexturesLoaded.contains(pTexture)) {
            return false;
        }
        this.mTexturesLoaded.add(pTexture);
        // Loads the texture at once, unlike AndEngine, whose manager only queues it for upload on
        // the GL thread.
        pTexture.load();
        return true;
    }
}
