/*
 * Sets the panel's moving flag while the slide runs so the clip follows the bamboos. When the
 * slide ends, it opens the clip to the full panel width from x = 0.
 */
package com.cydanex.ninja.roa.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlideListener implements IEntityModifier.IEntityModifierListener
{
	final RewardPanel owner;

	SlideListener(RewardPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item)
	{
		owner.moving = true;
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item)
	{
		owner.moving = false;
		owner.clipArea.setClipWidth(owner.panelWidth);
		owner.clipArea.setClipX(0);
	}
}
