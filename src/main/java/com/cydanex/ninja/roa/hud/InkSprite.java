package com.cydanex.ninja.roa.hud;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An ink backdrop whose visibility and alpha also drive the skill icon and its overlay, so one
 * fade or hide covers all three.
 */
class InkSprite extends Sprite {
    final GameHud hud;

    InkSprite(GameHud bundle, float paramFloat1, float paramFloat2,
              ITextureRegion paramITextureRegion,
              VertexBufferObjectManager paramVertexBufferObjectManager) {
        super(paramFloat1, paramFloat2, paramITextureRegion, paramVertexBufferObjectManager);
        this.hud = bundle;
    }

    @Override
    public void setVisible(boolean paramBoolean) {
        hud.skillIcon.setVisible(paramBoolean);
        hud.skillOverlay.setVisible(paramBoolean);
        super.setVisible(paramBoolean);
    }

    @Override
    public void setAlpha(float paramFloat) {
        this.hud.skillIcon.setAlpha(paramFloat);
        // The overlay stays 0.4 below the given alpha, floored at zero. At alpha 1 it is 0.6.
        float f = paramFloat - 0.4F;
        this.hud.skillOverlay.setAlpha(f > 0.0F ? f : 0.0F);
        super.setAlpha(paramFloat);
    }
}
