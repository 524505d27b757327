// Stand-in for AndEngine GLES2, written for this game: a texture made from an image file.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Reads the image's size from its header; the pixels are never decoded or uploaded.
 */
public class BitmapTexture implements ITexture {

    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;
    private boolean mLoadedToHardware;

    /** @throws IOException if the image can't be opened. */
    public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener)
            throws IOException {
        this.mTextureManager = pTextureManager;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        final InputStream in = pInputStreamOpener.open();
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        this.mWidth = options.outWidth;
        this.mHeight = options.outHeight;
    }

    @Override
    public int getWidth() {
        return this.mWidth;
    }

    @Override
    public int getHeight() {
        return this.mHeight;
    }

    /** Registers the texture with its manager. */
    @Override
    public void load() {
        if (!this.mLoadedToHardware) {
            // The texture is marked loaded at once. In AndEngine this flag is set only after the
            // GL upload that the manager runs later.
            this.mLoadedToHardware = true;
            this.mTextureManager.loadTexture(this);
        }
    }
}
