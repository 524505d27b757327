/*
 * Draws the menu background stretched to the full camera size. It enables GL dithering before each
 * draw to reduce color banding in the gradient. MainMenuScene attaches it first, so it sits behind
 * every other menu entity.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuBackgroundSprite extends Sprite
{
    final MainMenuScene menu;

    MenuBackgroundSprite(MainMenuScene menu, float pX, float pY, float pWidth, float pHeight,
                                ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(pX, pY, pWidth, pHeight, pTextureRegion, vertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera)
    {
        pGLState.enableDither();
        super.preDraw(pGLState, pCamera);
    }
}
