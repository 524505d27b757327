/*
 * Listens to the delay that follows the banner's slide-in; when the delay finishes, it asks the
 * banner to slide up and fade out, while the start event does nothing.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BannerDelayListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * fadeOut acts only while the banner is still marked as showing, so a reset or hide before the
	 * delay ends turns this callback into a no-op.
	 */
	final MissionBanner banner;
	
	BannerDelayListener(MissionBanner banner) {
		this.banner = banner;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStarted(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		fadeOutBanner(pModifier, pItem);
	}

	public void onStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
	
	public void fadeOutBanner(IModifier<IEntity> pModifier, IEntity pItem) {
		banner.fadeOut();
	}
}
