/*
 * Builds and binds the rows of the offers tab. Each row is an ItemBuyButton. Binding picks an
 * offer from OffersScene's list and passes it to the row together with the scene's refresh
 * callback.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.powerup.reward.FreeCoinReward;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.ItemBuyButton;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;

class OfferItemFactory extends ShapeList<ItemBuyButton> {

	final OffersScene owner;
	private final ShopMenuScene gameContext;

	OfferItemFactory(OffersScene owner, ShopMenuScene gameContext) {

		this.owner = owner;
		this.gameContext = gameContext;

	}

	@Override
	public void configure(RectangularShape shape, int index) {
		bindOfferItem((ItemBuyButton) shape, index);
	}

	@Override
	public RectangularShape createShape() {
		return createOfferItem();
	}

	public ItemBuyButton createOfferItem() {
		ItemBuyButton item = new ItemBuyButton(TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
		item.registerTouch(gameContext);
		return item;
	}

	public void bindOfferItem(ItemBuyButton item, int i) {
		// Example: offers [A, B hidden, C] with i = 1. A is at j 0, but 0 < 1. B raises
		// hiddenCount to 1. C at j 2 meets 2 >= 2 and is bound. If no offer qualifies, bind is not
		// called and the row keeps what it had.
		int hiddenCount = 0;
		FreeCoinReward reward;

		// hidden offers are skipped, so position i maps to the i-th visible offer
		for (int j = 0, size = owner.offers.size; j < size; j++) {
			reward = owner.offers.get(j);
			if (reward.isHidden()) {
				hiddenCount++;
				continue;
			}
			if (!reward.isHidden() && j >= i + hiddenCount) {
				item.bind(reward, owner.refreshCallback);
				break;
			}
		}
	}
}
