/*
 * Tiled sprite inside a ToggleButton that turns touch events into toggles. It consumes every
 * touch, even while the button is disabled, so areas beneath it never receive one.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ToggleSprite extends TiledSprite
{
	final ToggleButton owner;
	
	ToggleSprite(ToggleButton owner_, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		owner = owner_;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (owner.enabled)
		{
			if (pSceneTouchEvent.isActionDown())
			{
				// The toggle fires on the down event itself, so dragging off the button afterwards
				// cannot cancel it.
				owner.press();
				if (owner.listener != null)
					owner.listener.onToggle();
				
				owner.pressed = true;
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				owner.release();
				if (owner.pressed)
				{
					owner.pressed = false;
				}
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				// Dragging outside shrinks the button and clears pressed; moving back inside does
				// not press it again.
				if (owner.isOutside(pTouchAreaLocalX, pTouchAreaLocalY))
				{
					owner.release();
					owner.pressed = false;
				}
			}
		}
		
		return true;
	}	
}
