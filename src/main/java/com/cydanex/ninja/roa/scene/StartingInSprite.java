/*
 * Sprite for a countdown scene that passes its visibility and alpha changes on to the owner's
 * countdownText, so fading or hiding the sprite also fades or hides the text.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps the owner's countdownText in step. Visibility and alpha set here reach the text first, and
 * other setters are not mirrored.
 */
class StartingInSprite extends UncoloredSprite
{
    /**
     * Its countdownText must already exist before setVisible or setAlpha is first called on this
     * sprite.
     */
    final CountdownScene owner;

    StartingInSprite(CountdownScene owner, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public void setVisible(boolean pVisible)
    {
        // The text changes before the sprite; if the text call throws, the sprite keeps its old
        // state.
        owner.countdownText.setVisible(pVisible);
        super.setVisible(pVisible);
    }

    @Override
    public void setAlpha(float pAlpha)
    {
        owner.countdownText.setAlpha(pAlpha);
        // The same alpha value goes to both objects, so a fade from 1 to 0 on the sprite runs the
        // text through the same values.
        super.setAlpha(pAlpha);
    }
}
