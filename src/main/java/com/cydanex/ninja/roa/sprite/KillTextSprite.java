/*
 * Pairs a region image with a child text line: setText re-centres the text under the image and
 * setAlpha forwards alpha, so the two always move and fade together.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A multi-kill label image with its score text centred below it. Alpha is shared with the text,
 * so fading the sprite fades both.
 */
public class KillTextSprite extends RegionSprite {

    private final Text scoreText;

    public KillTextSprite(ITextureRegion region, IFont font, VertexBufferObjectManager vbo) {
        super(region, vbo);
        // "+" and an int score fit in 12 characters.
        scoreText = new Text(0, 0, font, "", 12, vbo);
        attachChild(scoreText);
    }

    public void setText(String text) {
        scoreText.setText(text);
        // Re-centred after every setText because the text width changes with its content; for a
        // 100-wide image and 40-wide text, x is 30, and y is the image height, so the text sits
        // just under it.
        scoreText.setPosition(getWidth() * 0.5f - scoreText.getWidth() * 0.5f, getHeight());
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        scoreText.setAlpha(alpha);
    }
}
