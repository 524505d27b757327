/*
 * Right-edge strip of the promo scene that acts as a second play button once the promo is shown.
 * While scene.shown is false it reports touches as unhandled; after that it consumes every touch
 * and, on finger release, calls the play button's listener if one is set.
 */
package com.cydanex.ninja.common.ads;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoTouchSprite extends Sprite {
    final PromoScene scene;

    PromoTouchSprite(PromoScene scene, float pX, float pY,
            ITextureRegion region, VertexBufferObjectManager bufferManager) {
        super(pX, pY, region, bufferManager);
        this.scene = scene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touch, float x, float y) {
        boolean result = false;
        if (scene.shown) {
            result = true;

            if (touch.isActionUp() && scene.playButton.getListener() != null) {
                scene.playButton.getListener().onClick(scene.playButton);
            }
        }

        return result;
    }
}
