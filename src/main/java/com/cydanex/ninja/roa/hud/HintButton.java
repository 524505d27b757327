/*
 * Tappable hint button built from a tiled sprite, a bounce sprite centered over it, and a looping,
 * pulsing hint overlay. HintSprite handles touches on the tiled sprite and reaches back into the
 * package-visible fields here. A tap or hop starts a bounce and hides the hint. When the bounce
 * ends, a listener calls setEnabled again so the tile and hint match the enabled state. Touch
 * works only after attachTo registers the tiled sprite with a scene.
 */
package com.cydanex.ninja.roa.hud;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.cydanex.ninja.roa.sprite.BounceSprite;

public class HintButton extends Entity
{
	public interface TapListener
	{
		void onTap(HintButton hint);
	}
	
	boolean enabled = true;
	/**
	 * Full bounce height for a tap; hop uses half of it.
	 */
	float hopHeight = 2;
	TapListener listener;
	BounceSprite bounce;
	
	private TiledSprite sprite;
	private float normalScale;
	private float pressedScale;
	Sprite hintSprite;
	
	public HintButton(	
			ITextureRegion pBlurTextureRegion,
			ITiledTextureRegion pTextureRegion,
			ITextureRegion hintTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		bounce = new BounceSprite(0, 0, pBlurTextureRegion, pVertexBufferObjectManager);
		sprite = new HintSprite(this, 0, 0, pTextureRegion, pVertexBufferObjectManager);				
		attachChild(sprite);
		
		// Centers the bounce sprite on the tiled sprite, using the unscaled size of each.
		bounce.setPosition(sprite.getWidth() / 2 - bounce.getWidth() / 2, sprite.getHeight() / 2 - bounce.getHeight() / 2);
		attachChild(bounce);
		
		normalScale = 1;
		pressedScale = 1.1f;
		// The whole button scales around the blur sprite's center, which is the button's.
		setScaleCenter(sprite.getWidth() / 2, sprite.getHeight() / 2);
		
		// hint sprite
		hintSprite = new Sprite(0, 0, hintTextureRegion, pVertexBufferObjectManager);
		hintSprite.setScaleCenter(hintSprite.getWidth() / 2, hintSprite.getHeight() / 2);
		{
			attachChild(hintSprite);
			hintSprite.setScale(1.3f);
			hintSprite.setVisible(false);
			// Loops without end: each 0.7-second cycle scales the hint from 1.3 down to 1 while
			// fading it in from transparent to opaque.
			hintSprite.registerEntityModifier(new LoopEntityModifier(
					new ParallelEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.7f, 1.3f, 1)
									),
							new SequenceEntityModifier(
									new AlphaModifier(0.7f, 0, 1)
									)
							)));
		}
		
		// Starts at the normal scale of 1.
		shrink();
	}
	
	@Override
	public void reset()
	{
		// Only the bounce is stopped and flattened; the enabled state, the tile and the hint keep
		// their values.
		bounce.setBounceHeight(0);
		bounce.setBouncing(false);
	}
	
	public void setListener(TapListener listener_)
	{
		listener = listener_;
	}
	
	public void setEnabled(boolean enabled_)
	{
		enabled = enabled_;
		// While a bounce runs, a disabled button keeps its current tile and the hint stays hidden;
		// the bounce listener calls this again when the bounce ends, which applies the final tile
		// and hint.
		if (enabled)
			sprite.setCurrentTileIndex(0);
		else if (!bounce.isBouncing())
			sprite.setCurrentTileIndex(1);
		
		hintSprite.setVisible(enabled_);
		if (bounce.isBouncing())
			hintSprite.setVisible(false);
	}
	
	/**
	 * Bounces the button by half the hop height and hides the hint.
	 */
	public void hop()
	{
		// Hops to half the tap height, e.g. 1 with the default hop height of 2, then sets the
		// bounce rate to 0 once the bounce has started.
		bounce.startBounce(bounce.getBaseY(), 0, hopHeight / 2, 0, new HintBounceListener(this));
		
		hintSprite.setVisible(false);
		bounce.setBounceRate(0);
	}
	
	/* (non-Javadoc)
	 * @see org.andengine.entity.Entity#onManagedUpdate(float)
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	final void grow()
	{
		setScale(pressedScale);
	}
	
	final void shrink()
	{
		setScale(normalScale);
	}

	public void attachTo(Scene scene)
	{
		// Only the tiled sprite becomes a touch area, since that is where HintSprite receives
		// touches.
		scene.registerTouchArea(sprite);
	}

	public void setHopHeight(float hopHeight_)
	{
		hopHeight = hopHeight_;
	}
	
	public void setBounceRate(float rate)
	{
		bounce.setBounceRate(rate);
	}
}
