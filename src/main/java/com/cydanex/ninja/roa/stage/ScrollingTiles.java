/*
 * Scrolls a texture strip sideways by cutting it into equal-width tile sprites and moving each by
 * speed times delta every frame. A tile that leaves the left edge is wrapped behind the previous
 * tile, or the first tile just past the right edge with a random gap, and stays hidden until it
 * scrolls back into view. A single-tile strip instead stops once its right edge enters the screen.
 * setScale has to run first because it sets the visible width the checks use.
 */
package com.cydanex.ninja.roa.stage;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.cydanex.ninja.common.activity.RGame;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScrollingTiles extends Entity {

    private float speed;
    private float cameraWidth;
    private Array<UncoloredSprite> tiles = new Array<UncoloredSprite>();
    private int count;
    private int tileWidth;

    public ScrollingTiles(int count, ITextureRegion region, VertexBufferObjectManager vbo) {
        this.count = count;
        // Integer division drops the remainder, so a region 1000 wide with count 3 gives tiles 333
        // wide and leaves one pixel unused.
        tileWidth = (int) region.getWidth() / this.count;
        int tileHeight = (int) region.getHeight();
        // cut the region into equal vertical strips laid side by side
        for (int i = 0; i < this.count; i++) {
            ITextureRegion tileRegion = TextureRegionFactory.extractFromTexture(region.getTexture(),
                    (int) region.getTextureX() + tileWidth * i, (int) region.getTextureY(), tileWidth, tileHeight, region.isRotated());
            UncoloredSprite tile = new UncoloredSprite(tileWidth * i, 0, tileRegion, vbo);
            tile.setIgnoreUpdate(true);
            attachChild(tile);
            tiles.add(tile);
        }
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // Camera width in this entity's unscaled local units, which stays 0 until setScale is
        // called.
        this.cameraWidth = RGame.CAMERA_WIDTH / scale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onManagedUpdate(float delta) {
        super.onManagedUpdate(delta);
        if (speed != 0) {
            float velocity = speed * delta;

            for (int i = 0; i < count; i++) {
                UncoloredSprite tile = tiles.get(i);

                float newPosX = tile.getX() + velocity;

                // A tile past the right edge keeps moving but stays hidden.
                if (newPosX > cameraWidth) {
                    tile.setVisible(false);
                    tile.setX(newPosX);
                } else if (newPosX + tileWidth < 0) {
                    // wrap the tile around behind the previous one
                    if (i == 0) {
                        tile.setX(cameraWidth + MathUtils.random(0, 100));
                    } else {
                        // Earlier tiles have already moved this frame, so this sets the tile flush
                        // against its neighbour's new x. With width 200, a tile at -150 moving -60
                        // reaches -210, whose right edge is -10, so it wraps.
                        tile.setX(tiles.get(i - 1).getX() + tileWidth);
                    }
                    tile.setVisible(false);
                } else {
                    if (count == 1) {
                        // The sole tile stops as soon as its right edge is inside the screen, and
                        // it keeps its old x for this frame.
                        if (newPosX + tileWidth < cameraWidth) {
                            tile.setVisible(true);
                            setSpeed(0f);
                            return;
                        }
                    }

                    tile.setX(newPosX);
                    tile.setVisible(true);
                }
            }
        }
    }

    @Override
    public void reset() {
        // Stops scrolling and restores the initial side-by-side layout.
        setSpeed(0f);
        for (int i = 0; i < count; i++) {
            UncoloredSprite tile = tiles.get(i);

            tile.setX(tileWidth * i);
            tile.setVisible(true);
        }
    }
}
