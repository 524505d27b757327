/*
 * Supplies the promo scene's scroll list with one sprite per row of the scene's links table. Each
 * createShape call builds the next sprite in row order from a private counter, loading the image
 * named in column 0 from the promo asset folder, so the n-th shape created shows row n; configure
 * leaves created sprites unchanged.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

class PromoItemProvider extends ShapeList {
    private final BaseGameActivity activity;
    private final Sprite mopSprite;
    final PromoScene scene;
    /**
     * Counts sprites built so far and picks the links row for the next makeItemSprite call; it is
     * separate from the index the list passes to configure.
     */
    private int index = 0;
    
    PromoItemProvider(PromoScene scene, BaseGameActivity activity,
            Sprite mopSprite) {
        super();
        this.scene = scene;
        this.activity = activity;
        this.mopSprite = mopSprite;
    }

    @Override
    protected void configure(RectangularShape target, int index) {
        configure((UncoloredSprite) target, index);
    }

    protected void configure(UncoloredSprite target, int index) {
    }

    @Override
    protected RectangularShape createShape() {
        return makeItemSprite();
    }

    @Override
    public int getCount() {
        // One item per links row; the rows are filled by PromoScene.loadLinks before this provider
        // is built.
        return scene.links.length;
    }

    protected UncoloredSprite makeItemSprite() {
        ITextureRegion region = TextureLoader.loadRegion(activity,
                AdAssets.PROMOTE_ASSET_DIR + scene.links[index][0], true);
        // Width is camera width minus the mop strip's width, the same width the scene gives the
        // scroller, so each item spans the list area; height is the image's own height.
        UncoloredSprite result = 
            new UncoloredSprite(0f, 0f, 
                RGame.CAMERA_WIDTH - mopSprite.getWidth(), region.getHeight(), 
                region, RGame.vbo);
    
        index++;
        return result;
    }
}
