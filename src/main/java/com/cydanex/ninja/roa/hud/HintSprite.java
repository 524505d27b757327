/*
 * Tiled sprite that forms the face of a HintButton and turns touches into taps. It consumes every
 * touch while the button is visible and enabled, and lets touches pass through otherwise.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HintSprite extends TiledSprite
{
	final HintButton owner;
	
	HintSprite(HintButton owner_, float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		owner = owner_;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (owner.isVisible() && owner.enabled)
		{
			if (pSceneTouchEvent.isActionDown())
			{
				// A down during a running bounce is still consumed but ignored, so repeated taps
				// cannot restart the bounce or notify the listener twice.
				if (!owner.bounce.isBouncing())
				{
					if (owner.listener != null)
						owner.listener.onTap(owner);
					
					owner.hintSprite.setVisible(false);
					
					// Bounces at the full hop height and enlarges the button; a later up or move
					// shrinks it back.
					owner.bounce.startBounce(owner.bounce.getBaseY(), 0, owner.hopHeight, 0, new HintHopListener(this));
					owner.grow();
				}
			}
			else if (pSceneTouchEvent.isActionUp())
			{
				owner.shrink();
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				owner.shrink();
			}
			return true;
		}
		return false;
	}	
}
