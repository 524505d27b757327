/*
 * Modifier listener that hides its sprite once a fade modifier finishes; the start callback does
 * nothing. FadingSprite passes itself in when it registers its alpha fade.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FadeListener implements IEntityModifier.IEntityModifierListener
{
	final FadingSprite sprite;
	
	FadeListener(FadingSprite sprite_)
	{
		sprite = sprite_;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
	{
		ignoreStart(pModifier, pItem);
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
	{
		hideOnFinish(pModifier, pItem);
	}
	
	public void ignoreStart(IModifier<IEntity> pModifier, IEntity pItem)
	{}
	
	/**
	 * Hiding through FadingSprite.setVisible also stops the sprite's updates until it is shown
	 * again.
	 */
	public void hideOnFinish(IModifier<IEntity> pModifier, IEntity pItem)
	{
		sprite.setVisible(false);
	}
}
