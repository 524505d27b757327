/*
 * Sprite that flashes fully opaque and fades to transparent over 0.4 seconds, then hides itself
 * through FadeListener. Visibility and updating are tied together, so a hidden sprite is skipped
 * by updates until fadeIn runs again.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FadingSprite extends Sprite
{

	public FadingSprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
	
	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		super.setIgnoreUpdate(!visible);
	}

	@Override
	public void setAlpha(float a)
	{
		super.setAlpha(a);
	}
			
	public void attachTo(IEntity parent)
	{
		parent.attachChild(this);
	}

	public void fadeIn()
	{
		// Clearing running modifiers first keeps an earlier fade's listener from hiding the sprite
		// partway through this one.
		clearEntityModifiers();
		
		setVisible(true);
	    setIgnoreUpdate(false);
		setAlpha(1);
				
		registerEntityModifier(new AlphaModifier(0.4f, 1, 0, new FadeListener(this)));
	}
}
