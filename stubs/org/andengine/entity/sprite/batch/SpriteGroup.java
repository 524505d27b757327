// Stand-in for AndEngine GLES2, written for this game: children sprites of one texture, drawn as a batch (never drawn here).
package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An entity whose attached sprites share one texture; they update as ordinary children.
 */
public class SpriteGroup extends Shape {

    protected final ITexture mTexture;
    protected final int mCapacity;

    public SpriteGroup(final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(0, 0, pTexture, pCapacity, pVertexBufferObjectManager);
    }

    public SpriteGroup(final float pX, final float pY, final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pVertexBufferObjectManager, null);
        this.mTexture = pTexture;
        this.mCapacity = pCapacity;
    }

    public ITexture getTexture() {
        return this.mTexture;
    }
}
