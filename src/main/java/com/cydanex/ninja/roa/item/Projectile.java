/*
 * A pooled enemy shot that moves through the scene and hands itself back to the ArrowEffects pool
 * once it has left the view. Callers set its angle, damage and collision corners before use. The
 * per-frame update tests the bounds after the base class has moved it, so the projectile is
 * released on the frame it first clears the left, top or bottom edge.
 */
package com.cydanex.ninja.roa.item;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.sprite.BaseSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An enemy projectile (arrow or kunai). angle is its flight angle in degrees, damage the damage it
 * deals. It gives itself back to ArrowEffects once it has left the screen.
 */
public class Projectile extends BaseSprite {

    /**
     * Flight speed of every projectile, in scene units per second. At 800 design px per second a
     * projectile crosses the screen height in under a second, the time the archers' aim leads by.
     */
    public static float speed = 800f;

    private float angle;
    private int damage;
    private float[] collisionVertices;

    public Projectile(ITextureRegion region, VertexBufferObjectManager vbo) {
        super(region, vbo);
        // Every construction rewrites the shared static speed to 800 divided by the current
        // display scale, so all projectiles fly at the same scene-unit speed; at scale 2 that is
        // 400.
        speed = 800f / ScaleHolder.getScale();
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getDamage() {
        return damage;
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
