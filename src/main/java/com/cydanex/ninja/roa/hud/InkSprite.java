/*
 * Ink sprite behind the skill icon that passes its visibility and alpha on to GameHud's skillIcon
 * and skillOverlay, so hiding or fading the ink also hides or fades both.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class InkSprite extends Sprite {
    final GameHud hud;

    InkSprite(GameHud hud, float pX, float pY,
              ITextureRegion pTextureRegion,
              VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.hud = hud;
    }

    @Override
    public void setVisible(boolean visible) {
        hud.skillIcon.setVisible(visible);
        hud.skillOverlay.setVisible(visible);
        super.setVisible(visible);
    }

    @Override
    public void setAlpha(float alpha) {
        this.hud.skillIcon.setAlpha(alpha);
        // The overlay stays 0.4 below the ink's alpha and stops at 0: at alpha 1 it is 0.6,
        // matching the constructor, and at 0.3 it is 0.
        float f = alpha - 0.4F;
        this.hud.skillOverlay.setAlpha(f > 0.0F ? f : 0.0F);
        super.setAlpha(alpha);
    }
}
