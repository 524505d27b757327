/*
 * Thin subclass that only passes the texture, the number of sprites the batch can hold and the VBO
 * manager on to SpriteGroup; it adds no behaviour of its own.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Batch for the sprites attached to it that share one texture (the mc pack's, or the particles'),
 * drawn in a single call.
 */
public class McEffectSprite extends SpriteGroup {

    public McEffectSprite(ITexture texture, int capacity, VertexBufferObjectManager vbo) {
        super(texture, capacity, vbo);
    }
}
