/*
 * A RegionSprite that shows one of two texture regions depending on a checked flag. It starts
 * unchecked, on the unchecked texture, and setChecked swaps the region only when the flag actually
 * changes. index is kept for subclasses.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.roa.sprite.RegionSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSprite extends RegionSprite {

	private ITextureRegion offRegion;
	private ITextureRegion onRegion;
	private boolean checked;
	protected int index;
	/**
	 * Note the parameter order: the checked texture comes before the unchecked one.
	 */
	public ToggleSprite(int index, ITextureRegion checkedTexture, ITextureRegion uncheckedTexture, VertexBufferObjectManager pVBO) {
		super(0, 0, uncheckedTexture, pVBO);
		onRegion = checkedTexture;
		offRegion = uncheckedTexture;
		this.index = index;
	}

	public boolean isChecked() {
		return checked;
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
	
	public void setChecked(boolean newValue) {
		if (checked != newValue) {
			checked = newValue;
			if (checked) {
				this.setTextureRegion(onRegion);
			} else {
				this.setTextureRegion(offRegion);
			}
		}
	}

	public void uncheck() {
		this.setChecked(false);
	}

}
