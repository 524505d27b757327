/*
 * Sends a Yes tap to the video/offer wall, then closes the panel.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.roa.hud.ScaleButton;

class RewardListener implements ScaleButton.ClickListener
{
	final RewardPanel owner;

	RewardListener(RewardPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(ScaleButton button)
	{
		TapjoyManager.showVideoOrOfferWall();
		owner.back();
	}
}
