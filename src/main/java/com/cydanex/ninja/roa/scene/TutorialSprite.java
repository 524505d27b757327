/*
 * A hint sprite that, whenever it is hidden, also clears all of its entity modifiers and resets
 * its scale to 0.9, the pulse's starting scale.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TutorialSprite extends RegionSprite {
    final TutorialScene scene;

    TutorialSprite(TutorialScene tutorialScene, ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
        super(textureRegion, vbo);
        scene = tutorialScene;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Hiding stops the pulse animation and resets its scale
        if (!visible) {
            // This also cancels a pending fade, so that fade's listener never runs.
            scene.hintSprite.clearEntityModifiers();
            scene.hintSprite.setScale(0.9f);
        }
    }
}
