package com.cydanex.ninja.roa.item;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.sprite.BaseSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An enemy projectile (arrow or kunai). value is its flight angle in degrees, count the damage it
 * carries. It gives itself back to ArrowEffects once it has left the screen.
 */
public class Collectible extends BaseSprite {

    /**
     * Flight speed of every projectile, in scene units per second. At 800 design px per second a
     * projectile crosses the screen height in under a second, the time the archers' aim leads by.
     */
    public static float baseY = 800f;

    private float value;
    private int count;
    private float[] collisionVertices;

    public Collectible(ITextureRegion region, VertexBufferObjectManager vbo) {
        super(region, vbo);
        baseY = 800f / ScaleHolder.getScale();
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Four x,y corners in the sprite's own coordinates.
     */
    public void setCollisionVertices(float[] vertices) {
        collisionVertices = vertices;
    }

    public float[] getCollisionVertices() {
        return collisionVertices;
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        if (mX + getWidth() < 0 || mY > RGame.CAMERA_HEIGHT || mY + getHeight() < 0) {
            ArrowEffects.getInstance().release(this);
        }
    }
}
