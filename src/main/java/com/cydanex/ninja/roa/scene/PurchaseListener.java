package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.ads.PromoteResultListener;
import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * The coins value is the offer index from CoinStoreScene.pointForCoins, not a coin count, and it
 * is forwarded unchanged. The panel closes even when no promote listener is set.
 */
class PurchaseListener implements ScaleButton.ClickListener
{
	final RewardPanel owner;
	private final int coins;
	private final PromoteCallback purchase;

	PurchaseListener(RewardPanel owner, int coins, PromoteCallback purchase)
	{
		this.owner = owner;
		this.coins = coins;
		this.purchase = purchase;
	}
	
	@Override
	public void onClick(ScaleButton button)
	{
		PromoteResultListener listener = RGame.getGameContext().getPromoteCallback();
		if (listener != null)
			listener.onPromoteResult(coins, purchase);
		
		owner.back();
	}
}
