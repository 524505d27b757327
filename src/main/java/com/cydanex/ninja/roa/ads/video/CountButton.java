/*
 * A ScaleButton with a small number label in its bottom-right corner. The label shows either the
 * bound ShopItem's count or a count set directly, and it fades along with the button.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.util.FontCache;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.text.Text;

public class CountButton extends ScaleButton {
	private ShopItem item;
	private Text countText;

	public CountButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);

		// The label starts as "1" with room for five characters. This first offset is replaced
		// once setItem or setCount right-aligns the label.
		countText = new Text(29/ScaleHolder.getScale(), 13/ScaleHolder.getScale(), FontCache.getFont("an32.fnt"), "1", 5, vbo);
		attachChild(countText);
	}

	public CountButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);

		countText = new Text(29/ScaleHolder.getScale(), 13/ScaleHolder.getScale(), FontCache.getFont("an32.fnt"), "1", 5, vbo);
		attachChild(countText);
	}

	/**
	 * get the {@link ShopItem} bound to this {@link CountButton}
	 * */
	public ShopItem getItem() {
		return item;
	}
	@Override
	public void setAlpha(float pAlpha) {
		// The label is a child with its own alpha, so it is set explicitly here to fade together
		// with the button.
		countText.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}

	/**
	 * set {@link CountButton} item
	 * */
	public void setItem(ShopItem item) {
		this.item = item;
		// item must be non-null, because its count is read here.
		countText.setText(String.valueOf(item.getCount()));
		countText.setPosition(getWidth()-countText.getWidth(), getHeight()-countText.getHeight());
	}
	
	/**
	 * set {@link CountButton} count
	 * */
	public void setCount(int count) {
		// Only the label changes here; the bound item stays as it was.
		countText.setText(String.valueOf(count));
		// Aligns the label to the right and bottom edges: a 100x80 button with a 20x16 label puts
		// the label at (80, 64).
		countText.setPosition(getWidth()-countText.getWidth(), getHeight()-countText.getHeight());
	}

}
