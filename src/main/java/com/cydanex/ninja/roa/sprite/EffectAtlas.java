/*
 * Holds the two values every FrameAnimatedSprite constructor reads to build its frame child; the
 * fields are package-private and final, so they are fixed here.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * What every animated sprite on the mc texture is built from: a placeholder region shown until a
 * frame is chosen, and the vertex buffer manager. The mc batch it is made with sits beside those
 * sprites in the same layer; they draw their own frames and are not attached to it.
 */
public class EffectAtlas {

    final ITextureRegion placeholder;
    final VertexBufferObjectManager vbo;

    public EffectAtlas(McEffectSprite batch, ITextureRegion placeholder, VertexBufferObjectManager vbo) {
        this.placeholder = placeholder;
        this.vbo = vbo;
    }
}
