/*
 * Lays out coin pack rows as a single vertical column. Every spacing value is given in base units
 * and divided by the display scale.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.roa.ads.video.ShopItem;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CoinPackList extends ScrollContainer<ShopItem> {

	final CoinStoreScene owner;

	CoinPackList(CoinStoreScene owner, float width, float height, VertexBufferObjectManager vbo) {

		super(width, height, vbo);

		this.owner = owner;

	}

	@Override
	public void onInit() {
		// Dividing by the scale and casting to int truncates toward zero. With scale 2, 5 becomes
		// 2, -15 becomes -7, 18 becomes 9 and 25 becomes 12.
		startY = (int)(5/ScaleHolder.getScale());
		edgeMargin = (int)(-15/ScaleHolder.getScale());
		startX = (int)(18/ScaleHolder.getScale());
		padding = startX;
		gapY = (int)(25/ScaleHolder.getScale());
		gapX = (int)(25/ScaleHolder.getScale());
		itemsPerLine = 1;
		orientation = VERTICAL;
	}

	@Override
	protected void onShapeSelected(float x, float y, int index, ShopItem shape) {
		super.onShapeSelected(x, y, index, shape);
	}
}
