/*
 * Supplies the coin-store scroll list with its rows. createShape builds a blank ShopItem.
 * configure fills a row for a pack index from CoinStoreScene's parallel TITLES, PRICES,
 * COIN_AMOUNTS and DESCRIPTIONS arrays and this factory's icon regions. Each bound row gets a
 * CoinPackPurchaseListener that carries the same index, so the pack bound to a row is the one
 * credited when it is bought.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.ShopItem;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

class CoinPackItemFactory extends ShapeList<ShopItem> {

	final CoinStoreScene owner;
	private final ITextureRegion[] regions;
	private final ShopMenuScene gameContext;

	CoinPackItemFactory(CoinStoreScene owner, ITextureRegion[] regions, ShopMenuScene gameContext) {

		this.owner = owner;
		this.regions = regions;
		this.gameContext = gameContext;
	}

	@Override
	public void configure(RectangularShape shape, int index) {
		bindCoinPackItem((ShopItem) shape, index);
	}

	@Override
	public RectangularShape createShape() {
		return createCoinPackItem();
	}

	/**
	 * Every new row starts with pack 0's icon. configure later overwrites it with the data for the
	 * row's index.
	 */
	public ShopItem createCoinPackItem() {
		ShopItem item = new ShopItem(0, regions[0], 
							TextureLoader.getRegion("rec_normal1.png"), 
							TextureLoader.getRegion("rec_normal1.png"), 
							RGame.vbo);
		item.registerTouchArea(gameContext);
		return item;
	}

	/**
	 * i indexes PRICES and regions, both of length four, so it must be 0 to 3. A new listener for
	 * i is installed on every bind.
	 */
	public void bindCoinPackItem(ShopItem item, int i) {
		Logger.log("StoreView::drawView() - i = ", i);
		item.bind(i, CoinStoreScene.TITLES[i], CoinStoreScene.PRICES[i],
				CoinStoreScene.COIN_AMOUNTS[i], CoinStoreScene.DESCRIPTIONS[i],
				regions[i]);
		item.setBuyListener(new CoinPackPurchaseListener(this, i, gameContext));
	}
}
