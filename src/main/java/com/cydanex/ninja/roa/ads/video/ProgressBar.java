/*
 * A vertical bar built from three stacked sprites: a top cap, a stretchable fill and a bottom cap.
 * It switches between a collapsed and an expanded total height. The Rectangle itself is made
 * transparent and only sized to match, so only the sprites are seen.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProgressBar extends Rectangle {

	private Sprite topSprite;
	private Sprite fillSprite;
	private Sprite bottomSprite;
	private float expandedHeight;
	private float collapsedHeight;
	private boolean filled;
	private int level;
	
	public ProgressBar(int level ,ITextureRegion topRegion, ITextureRegion fillRegion, ITextureRegion bottomRegion, float collapsedHeight, float expandedHeight, VertexBufferObjectManager pVBO) {
		// The 100x100 size is provisional. It is replaced below by the top sprite's width and the
		// collapsed height.
		super(0, 0, 100/ScaleHolder.getScale(), 100/ScaleHolder.getScale(), pVBO);
		setAlpha(0);

		this.level = level;
		this.expandedHeight = expandedHeight;
		this.collapsedHeight = collapsedHeight;
		
		topSprite = new Sprite(0,0, topRegion, pVBO);
		attachChild(topSprite);

		// The fill starts directly under the top cap.
		fillSprite = new Sprite(0,topSprite.getHeight(), fillRegion, pVBO);
		attachChild(fillSprite);

		bottomSprite = new Sprite(0,0, bottomRegion, pVBO);
		attachChild(bottomSprite);
		
		// The fill takes whatever height the caps leave. A collapsed height of 100 with 20-high
		// caps gives a 60-high fill and puts the bottom cap at y 80.
		fillSprite.setHeight(collapsedHeight-topSprite.getHeight()-bottomSprite.getHeight());
		
		bottomSprite.setY(fillSprite.getY()+fillSprite.getHeight());
		this.setSize(topSprite.getWidth(), this.collapsedHeight);
	}

	public boolean isFilled() {
		return filled;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean hitTest(float pX, float pY) {
		return false;
	}
	
	public void onSelected(int index){
		
	}
	
	public void onDeselected(int index){
		
	}

	public void setFilled(boolean newValue) {
		// No layout work happens when the state is unchanged.
		if (filled != newValue) {
			filled = newValue;
			if (filled) {
				// Same layout as in the constructor, but using expandedHeight instead of
				// collapsedHeight.
				fillSprite.setHeight(expandedHeight-topSprite.getHeight()-bottomSprite.getHeight());
				bottomSprite.setY(fillSprite.getY()+fillSprite.getHeight());
				this.setSize(topSprite.getWidth(), expandedHeight);
			} else {
				fillSprite.setHeight(collapsedHeight-topSprite.getHeight()-bottomSprite.getHeight());
				bottomSprite.setY(fillSprite.getY()+fillSprite.getHeight());
				this.setSize(topSprite.getWidth(), collapsedHeight);
			}
		}
	}

	public void collapse() {
		this.setFilled(false);
	}

}
