/*
 * Provides the rows of the skills tab. Each requested position gets a new UpgradeItem with that
 * position's icon and a SkillPurchaseListener tied to that item. Every call appends the new item
 * to the shared shapes collection.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.scroll.ShapeCollection;
import com.cydanex.ninja.roa.ads.video.UpgradeItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

class SkillItemFactory extends ShapeCollection {
	
	final SkillsScene owner;
	private final ITextureRegion[] regions;
	private final ShopMenuScene gameContext;
	
	SkillItemFactory(SkillsScene skillsScene, ITextureRegion[] skillIcons, ShopMenuScene gameContext) {

		this.owner = skillsScene;
		this.regions = skillIcons;
		this.gameContext = gameContext;
	}

	
	@Override
	public int getCount() {
		// Fixed at five to match the five icons. The pos passed to getShape indexes regions, so it
		// must stay within 0 to 4.
		return 5;
	}
	@Override
	public RectangularShape getShape(int pos) {
		UpgradeItem shape = new UpgradeItem(pos, regions[pos], 
									TextureLoader.getRegion("rec_expand1.png"), 
									TextureLoader.getRegion("rec_normal1.png"), 
									RGame.vbo);
		shape.registerBuyListener(gameContext, new SkillPurchaseListener(this, shape, gameContext));
		
		shapes.add(shape);
		return shape;
	}

}
