// Stand-in for AndEngine GLES2, written for this game: a sprite drawn without a colour tint.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class UncoloredSprite extends Sprite {

    public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT =
            new VertexBufferObjectAttributes();

    public UncoloredSprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        // The shader is left null here. AndEngine's UncoloredSprite uses
        // PositionTextureCoordinatesShaderProgram, which draws the texture without a colour tint.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    public UncoloredSprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }
}
