/*
 * Turns a tap on a pack's buy button into a purchase request. The pack index and a fresh
 * CoinPackPurchaseCallback for that index are passed to onPromoteResult on the game's promote
 * callback, once per click.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.ShopMenuScene;

class CoinPackPurchaseListener implements ScaleButton.ClickListener {
	final CoinPackItemFactory owner;
	private final int index;
	private final ShopMenuScene gameContext;

	CoinPackPurchaseListener(CoinPackItemFactory owner, int index, ShopMenuScene gameContext) {

		this.owner = owner;
		this.index = index;
		this.gameContext = gameContext;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		RGame.getGameContext().getPromoteCallback().onPromoteResult(index, new CoinPackPurchaseCallback(this, gameContext, index));
	}

}
