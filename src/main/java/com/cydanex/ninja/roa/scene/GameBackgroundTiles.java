/*
 * Background layer for the game scene: a ScrollingTiles built with the given count and texture
 * region, whose only change is to turn on GL dithering before the inherited preDraw.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.cydanex.ninja.roa.stage.ScrollingTiles;

/**
 * Scrolling tile layer that enables dithering before its base draw. It does not reset that GL
 * state afterwards.
 */
class GameBackgroundTiles extends ScrollingTiles
{
    final GameScene game;

    /**
     * count, region and the buffer manager go unchanged to ScrollingTiles; the game reference is
     * only stored.
     */
    GameBackgroundTiles(GameScene game, int count, ITextureRegion region, VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(count, region, vertexBufferObjectManager);
        this.game = game;
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera)
    {
        pGLState.enableDither();
        // The base setup runs after dithering is enabled, so it already draws with dither on.
        super.preDraw(pGLState, pCamera);
    }
}
