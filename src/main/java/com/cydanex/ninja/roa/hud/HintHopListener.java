package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.sprite.BounceSprite;

/**
 * When a tap's bounce ends, it reapplies the owning button's enabled state to restore its tile and
 * hint.
 */
class HintHopListener implements BounceSprite.BounceListener
{
	final HintSprite owner;
	
	HintHopListener(HintSprite owner_)
	{
		owner = owner_;
	}
	
	@Override
	public void onBounceFinished()
	{
		owner.owner.setEnabled(owner.owner.enabled);
	}
}
