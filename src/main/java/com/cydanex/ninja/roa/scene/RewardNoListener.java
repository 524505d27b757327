/*
 * No-button handler on the reward panel; a click calls RewardPanel.back().
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.roa.hud.ScaleButton;

/**
 * Wired to the no button; dismisses the panel without any other action.
 */
class RewardNoListener implements ScaleButton.ClickListener
{
	/**
	 * The reward panel whose back() every click calls.
	 */
	final RewardPanel owner;
	
	RewardNoListener(RewardPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(ScaleButton button)
	{
		owner.back();
	}
}
