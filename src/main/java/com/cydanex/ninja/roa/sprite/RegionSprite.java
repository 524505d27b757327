/*
 * Keeps its own reference to the current region, so getTextureRegion reports whatever
 * setTextureRegion last stored; the fixedSize flag, set by each constructor, decides whether a
 * swap also resizes the sprite.
 */
package com.cydanex.ninja.roa.sprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A plain image sprite whose region can be swapped after construction. Its size follows the region,
 * unless a size was given to the constructor, which is then kept across swaps.
 */
public class RegionSprite extends Sprite {

    private ITextureRegion region;
    /**
     * True only for the constructor that takes an explicit width and height.
     */
    private final boolean fixedSize;

    public RegionSprite(ITextureRegion region, VertexBufferObjectManager vbo) {
        this(0, 0, region, vbo);
    }

    public RegionSprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
        super(x, y, region, vbo);
        this.region = region;
        this.fixedSize = false;
    }

    public RegionSprite(float x, float y, float width, float height, ITextureRegion region,
            VertexBufferObjectManager vbo) {
        super(x, y, width, height, region, vbo);
        this.region = region;
        this.fixedSize = true;
    }

    public RegionSprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo,
            ShaderProgram shader) {
        super(x, y, region, vbo, shader);
        this.region = region;
        this.fixedSize = false;
    }

    /**
     * Shows another region. The scale and rotation centres stay where they were set.
     */
    public void setTextureRegion(ITextureRegion region) {
        this.region = region;
        // A null region is still stored but leaves the size untouched; a 64x32 region on a sprite
        // built without a size makes the sprite 64x32.
        if (!fixedSize && region != null) {
            setSize(region.getWidth(), region.getHeight());
        }
    }

    /**
     * Returns the stored field, so it reflects the latest setTextureRegion call.
     */
    @Override
    public ITextureRegion getTextureRegion() {
        return region;
    }
}
