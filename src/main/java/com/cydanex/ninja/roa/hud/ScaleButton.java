/*
 * Sprite button that grows while pressed and reports a click, with a sound, when a press is
 * released over it. A down enlarges it, a move outside shrinks it and cancels the click, and a
 * move back inside enlarges it again. An up shrinks it and calls the listener only if the press
 * still counts. It receives events only once registered as a touch area, as attachTo does.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;

public class ScaleButton extends RegionSprite
{
	public interface ClickListener
	{
		void onClick(ScaleButton button);
	}

	/**
	 * pressed says whether the current touch still counts as a click; pressOnDown is set by press
	 * and cleared by release, so it follows the enlarged state.
	 */
	private boolean pressed;
	private boolean enabled = true;
	private boolean pressOnDown;
	private ClickListener listener;
	private float normalScale = 1;
	private float pressedScale = 1.1f;

	public ScaleButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		// Each constructor ends with release, so the button starts at normal scale with
		// pressOnDown cleared.
		release();
	}

	public ScaleButton(float pX, float pY, ITextureRegion pTextureRegion, float pNormalScale, float pPressedScale, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		// Non-positive scales fall back to the defaults, e.g. 0 and -2 give 1 and 1.1.
		if (pNormalScale > 0)
		    normalScale = pNormalScale;
		else
			normalScale = 1;
		
		if (pPressedScale > 0)
		    pressedScale = pPressedScale;
		else
			pressedScale = 1.1f;
		
		release();
	}

	public ScaleButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);				
		release();
	}
	
	public void setListener(ClickListener listener)
	{
		this.listener = listener;
	}
	
	public void setEnabled(boolean b)
	{
		enabled = b;
	}
	
	/**
	 * @return the listener
	 */
	public ClickListener getListener() {
		return listener;
	}

	public void attachTo(IEntity parent, Scene s)
	{
		parent.attachChild(this);
		s.registerTouchArea(this);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{	
		// An invisible or disabled button lets the touch reach other areas; every other event is
		// consumed, even one that changes nothing.
		if (!this.isVisible() || !enabled)
			return false;
		else if (!pressOnDown && pSceneTouchEvent.isActionDown())
		{
				press();
				pressed = true;
		}
		else if (pressOnDown && pSceneTouchEvent.isActionUp())
		{
				// An up after the touch left the button finds pressOnDown already cleared, reaches
				// no branch and fires nothing; otherwise the listener runs before the sound plays.
				release();
				
				if (pressed && listener != null)
				{	
					listener.onClick(this);
					SoundPlayer.playSound(0);
				}
		}
		else if (pressOnDown && pSceneTouchEvent.isActionMove())
		{
			// Compared with the scaled size: a 100-wide button at pressed scale 1.1 counts x up to
			// 110 as inside.
			if (this.isOutside(pTouchAreaLocalX, pTouchAreaLocalY))
			{
				release();
				pressed = false;
			}
			else
			{
				press();
				pressed = true;
			}
		}

		return true;
	}
	
	protected boolean isOutside(float x, float y)
	{
		return x < 0 || x > this.getWidthScaled() || y < 0 || y > this.getHeightScaled();
	}
	
	private void press()
	{
		pressOnDown = true;
		setScale(pressedScale);
	}
	
	private void release()
	{
		pressOnDown = false;
		setScale(normalScale);
	}
}
