/*
 * Promo image sprite whose touch closes PromoteScene and opens the stored store link.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoteSprite extends RegionSprite
{
    final PromoteScene owner;

    PromoteSprite(PromoteScene owner, float pX, float pY, ITextureRegion texture,
      VertexBufferObjectManager vertexBufferObjectManager, ShaderProgram program) {
        super(pX, pY, texture, vertexBufferObjectManager, program);
        this.owner = owner;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // Only the down action reacts, so one tap opens the link once.
        if (pSceneTouchEvent.isActionDown())
        {
            // back runs first, so the close callback fires and the tap counts toward the row's
            // dismiss count before the link opens.
            owner.back();
            RGame.getGameContext().gotoLink(owner.linkUrl);
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
