/*
 * Base for world sprites that drift: onUpdate lets the whole engine update run only while the
 * sprite is visible. Within that update, onManagedUpdate first runs the inherited update and then
 * steps the position by velocity times delta. kind and type are plain stored tags that this class
 * never reads itself.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Image sprite that moves itself by its velocity every update, in units per second of the delta it
 * is updated with, while it is shown. kind is the variant of a house, bridge or stone; type is a
 * free tag for the pool that made the sprite.
 */
public class BaseSprite extends RegionSprite {

    /**
     * With velocityX at -300 and a delta of 0.016, the sprite moves 4.8 to the left in that
     * update.
     */
    protected float velocityX;
    protected float velocityY;
    protected int kind;
    /**
     * Private, unlike kind, so subclasses reach it only through getType and setType.
     */
    private int type;

    public BaseSprite(ITextureRegion region, VertexBufferObjectManager vbo) {
        super(region, vbo);
    }

    /**
     * A null shader keeps the default one.
     */
    public BaseSprite(ITextureRegion region, VertexBufferObjectManager vbo, ShaderProgram shader) {
        this(region, vbo);
        if (shader != null) {
            setShaderProgram(shader);
        }
    }

    /**
     * A hidden sprite stands still: the pools hide what they hold, and it must not move on or
     * release itself again.
     */
    @Override
    public void onUpdate(float delta) {
        if (isVisible()) {
            super.onUpdate(delta);
        }
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        // Through setPosition, so subclasses that move attached parts along (Bridge) follow.
        if (velocityX != 0 || velocityY != 0) {
            setPosition(mX + velocityX * delta, mY + velocityY * delta);
        }
    }

    /**
     * Horizontal velocity; negative moves left, as the world scrolls.
     */
    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocity(float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
