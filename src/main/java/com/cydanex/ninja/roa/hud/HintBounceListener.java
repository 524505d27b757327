/*
 * Once a hop's bounce ends, it reapplies the button's enabled state to restore its tile and hint.
 */
package com.cydanex.ninja.roa.hud;

import com.cydanex.ninja.roa.sprite.BounceSprite;

class HintBounceListener implements BounceSprite.BounceListener
{
	final HintButton owner;
	
	HintBounceListener(HintButton owner_)
	{
		owner = owner_;
	}
	
	@Override
	public void onBounceFinished()
	{
		owner.setEnabled(owner.enabled);
	}
}
