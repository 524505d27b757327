/*
 * Listens to the header's fade-out alpha modifier; when the fade finishes, it hides the banner,
 * while the start event does nothing.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BannerHideListener implements IEntityModifier.IEntityModifierListener {

	final MissionBanner banner;
	
	BannerHideListener(MissionBanner banner) {
		this.banner = banner;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStarted(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		hideBanner(pModifier, pItem);
	}

	public void onStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
	
	public void hideBanner(IModifier<IEntity> pModifier, IEntity pItem) {
		// Makes the header invisible and clears the showing flag, so a later showNext call can
		// display the next stored message; nothing here calls showNext.
		banner.hide();
	}
}
