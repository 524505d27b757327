/*
 * Supplies the rows of a scroll list. createShape builds a new mission tile with a placeholder
 * icon and a purchase listener tied to that tile, and configure later gives the row at a given
 * index its own icon. The regions array must hold an entry for every index the list asks for.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.SkipMissionItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Makes the rows of the UTILITIES tab. Row i gets icon i; MissionsScene binds the item data.
 */
class MissionItemFactory extends ShapeList<SkipMissionItem> {

	final MissionsScene owner;
	private final ITextureRegion[] regions;
	private final ShopMenuScene gameContext;

	MissionItemFactory(MissionsScene owner, ITextureRegion[] regions, ShopMenuScene gameContext) {

		this.owner = owner;
		this.regions = regions;
		this.gameContext = gameContext;
	}

	@Override
	public void configure(RectangularShape shape, int index) {
		bindMissionItem((SkipMissionItem) shape, index);
	}

	@Override
	public RectangularShape createShape() {
		return createMissionItem();
	}

	public SkipMissionItem createMissionItem() {
		// Every tile starts with icon 0 and bindMissionItem replaces it, so the placeholder is
		// only seen before configure runs.
		SkipMissionItem item = new SkipMissionItem(0, regions[0],
							TextureLoader.getRegion("rec_expand1.png"),
							TextureLoader.getRegion("rec_normal1.png"),
							RGame.vbo);
		item.registerBuyListener(gameContext, new MissionItemPurchaseListener(this, item, gameContext));
		return item;
	}

	public void bindMissionItem(SkipMissionItem item, int i) {
		item.setIcon(i, regions[i]);
	}
}
