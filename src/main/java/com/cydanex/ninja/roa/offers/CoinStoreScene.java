/*
 * Builds the coin store tab. Four pack icons feed a CoinPackItemFactory, and a scaled CoinPackList
 * displays its rows. The parallel static arrays hold each pack's title, price, coin amount and
 * description by pack index, and the PACK_ constants name those indices. pointForCoins maps a coin
 * amount to the smallest pack that covers it.
 */
package com.cydanex.ninja.roa.offers;

import android.graphics.Point;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.ShopItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class CoinStoreScene extends ShopTab{
	public static final int PACK_STACK = 0;
	public static final int PACK_PILE = 1;
	public static final int PACK_BAG = 2;
	public static final int PACK_CHEST = 3;
	
	private ShapeList<ShopItem> packFactory;
	private ScrollContainer<ShopItem> packList;
	static final String[] TITLES = new String[]{"STACK OF COINS", "PILE OF COINS", "BAG OF COINS", "CHEST OF COINS", "FREE COINS"};
	static final String[] PRICES = new String[]{"$0.99", "$4.99", "$9.99", "$19.99"};
	public static final int[] COIN_AMOUNTS = new int[]{10000, 62500, 150000, 400000};
	static final String[] DESCRIPTIONS = new String[]{"", "", "", ""};
	
	/**
	 * Returns the first pack whose amount is at least coins, as (index, amount). For example,
	 * 70000 gives (2, 150000) and 10000 gives (0, 10000). Any amount above 400000 falls back to
	 * (1, 62500).
	 */
	public static Point pointForCoins(int coins){
		for(int i = 0; i < COIN_AMOUNTS.length; i++){
			if(coins <= COIN_AMOUNTS[i])
				return new Point(i, COIN_AMOUNTS[i]);
		}
		return new Point(COIN_AMOUNTS.length - 3, COIN_AMOUNTS[COIN_AMOUNTS.length - 3]);
	}
	
	public CoinStoreScene(ShopMenuScene gameContext) {
		ITextureRegion[] regions = new ITextureRegion[]{
				TextureLoader.getRegion("icon_pack1.png"),
				TextureLoader.getRegion("icon_pack2.png"),
				TextureLoader.getRegion("icon_pack3.png"),
				TextureLoader.getRegion("icon_pack4.png")};
		packFactory = new CoinPackItemFactory(this, regions, gameContext);
		
		packList = new CoinPackList(this,
				600/ScaleHolder.getScale(), 
				400/ScaleHolder.getScale(), 
				RGame.vbo);
		packList.setPosition(10/ScaleHolder.getScale(), 40/ScaleHolder.getScale());
		packList.registerTouch(gameContext);
		packList.setSource(packFactory);
		packList.installGestureDetector(RGame.GAME);
		this.attachChild(packList);
		
		// The row count follows the icon array, so rows use indices 0 to 3 of the parallel arrays.
		packFactory.setCount(regions.length);
		packList.refresh();
	}

	@Override
	public void layoutItems() {
		packList.refresh();
	}

	@Override
	public void resetState() {
	}

}
