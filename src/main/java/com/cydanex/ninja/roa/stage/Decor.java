/*
 * Background decoration sprite that hands itself back to the stone pool once it is moving left and
 * its scaled right edge has passed x = 0, leaving it fully off screen.
 */
package com.cydanex.ninja.roa.stage;

import com.cydanex.ninja.roa.effects.StonePool;
import com.cydanex.ninja.roa.sprite.BaseSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Decor extends BaseSprite {

    public static final int MODE_FORWARD = 0;
    public static final int MODE_REVERSE = 1;

    public Decor(ITextureRegion region, VertexBufferObjectManager manager) {
        super(region, manager);
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);

        // Both checks are needed, so a decoration moving right is never released here.
        if (velocityX < 0 && mX + getWidthScaled() < 0) {
            StonePool.getInstance().release(this);
        }
    }

}
