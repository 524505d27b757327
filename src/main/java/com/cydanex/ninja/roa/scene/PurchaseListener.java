package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.ads.PromoteResultListener;
import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * The offer index comes from CoinStoreScene.pointForCoins and is forwarded unchanged. The panel
 * closes even when no promote listener is set.
 */
class PurchaseListener implements ScaleButton.ClickListener
{
	final RewardPanel owner;
	private final int offerIndex;
	private final PromoteCallback purchase;

	PurchaseListener(RewardPanel owner, int offerIndex, PromoteCallback purchase)
	{
		this.owner = owner;
		this.offerIndex = offerIndex;
		this.purchase = purchase;
	}
	
	@Override
	public void onClick(ScaleButton button)
	{
		PromoteResultListener listener = RGame.getGameContext().getPromoteCallback();
		if (listener != null)
			listener.onPromoteResult(offerIndex, purchase);
		
		owner.back();
	}
}
