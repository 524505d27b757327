/*
 * Forwards a ScaleButton click to the ItemBuyButton that owns it, which then tries to activate its
 * bound reward.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.roa.hud.ScaleButton;

class BuyClickListener implements ScaleButton.ClickListener {
	final ItemBuyButton owner;
	BuyClickListener(ItemBuyButton owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(ScaleButton button) {
		owner.onBuyClicked();
	}
}
