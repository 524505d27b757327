/*
 * Scroll container for the promo list that forwards base-class shape callbacks to sprite-typed
 * hooks and opens the tapped app's link. onInit sets a layout of one line with one item per line
 * and no gaps, padding or margins.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.common.scroll.ScrollContainer;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoScroller extends ScrollContainer {
    final PromoScene scene;

    PromoScroller(PromoScene scene, float pWidth, float pHeight,
            VertexBufferObjectManager bufferObject) {
        super(pWidth, pHeight, bufferObject);
        this.scene = scene;
    }

    @Override
    protected void onShapeSelected(float x, float y, int index,
            RectangularShape shape) {
        // The cast holds as long as the source creates UncoloredSprite items, as PromoItemProvider
        // does.
        onItemSelected(x, y, index, (UncoloredSprite) shape);
    }

    @Override
    protected void onShapeShown(RectangularShape shape) {
        onSpriteShown((UncoloredSprite) shape);
    }

    @Override
    protected void onShapeHidden(RectangularShape shape) {
        onSpriteHidden((UncoloredSprite) shape);
    }

    protected void onSpriteHidden(UncoloredSprite shape) {
    }

    protected void onSpriteShown(UncoloredSprite shape) {
    }

    @Override
    public void onInit() {
        startX = startY = gapX = gapY = padding = edgeMargin = 0;
        lineCount = itemsPerLine = 1;
        orientation = 1;
    }

    protected void onItemSelected(float x, float y, int index,
            UncoloredSprite shape) {
        // Base selection handling runs before the link opens.
        super.onShapeSelected(x, y, index, shape);
        // The list index matches the links row because the provider builds sprites in row order.
        scene.openLink(index);
    }
}
