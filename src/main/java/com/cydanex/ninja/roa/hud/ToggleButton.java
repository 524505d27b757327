/*
 * Entity wrapping a two-tile sprite that fires a toggle callback on each touch-down while enabled;
 * tile 0 shows enabled and tile 1 disabled. ToggleSprite receives the touches and drives press,
 * release and the pressed flag here, and attachTo must register that sprite with a scene.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleButton extends Entity
{
	public interface ToggleListener
	{
		public void onToggle();
	}
	
	boolean enabled = true;
	ToggleListener listener;
	boolean pressed = false;
	
	private TiledSprite sprite;
	private float normalScale;
	private float pressedScale;
	private float value;
	
	public ToggleButton(	ITextureRegion pLabeledRegion,
						ITiledTextureRegion pTextureRegion, 
						VertexBufferObjectManager pVertexBufferObjectManager)
	{
		sprite = new ToggleSprite(this, 0, 0, pTextureRegion, pVertexBufferObjectManager);				
		attachChild(sprite);
		
		normalScale = 1;
		// Both scales are 1, so press and release leave the visible size unchanged.
		pressedScale = 1;
		release();
	}
	
	public void setListener(ToggleListener pListener)
	{
		listener = pListener;
	}
	
	public void setEnabled(boolean pEnabled)
	{
		// Only an actual change swaps the tile, so repeated calls with the same value do nothing.
		if (enabled != pEnabled)
		{
			enabled = pEnabled;			
			sprite.setCurrentTileIndex(pEnabled ? 0 : 1);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.andengine.entity.Entity#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	protected boolean isOutside(float x, float y)
	{
		// Tests against the child sprite's scaled size rather than this entity's size.
		return x < 0 || x > sprite.getWidthScaled() || y < 0 || y > sprite.getHeightScaled();
	}
	
	final void press()
	{
		setScale(pressedScale);
	}
	
	final void release()
	{
		setScale(normalScale);
	}

	public void attachTo(Scene scene)
	{
		// Registers only the child sprite, which is where touches arrive.
		scene.registerTouchArea(sprite);
	}

	public void setValue(float value_)
	{
		value = value_;
	}
}
