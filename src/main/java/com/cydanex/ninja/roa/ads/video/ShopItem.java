/*
 * Builds one shop row on top of ToggleSprite: a background plate, a buy button, a name line, a
 * price or label line and an icon. Every child is created and attached once in the constructor.
 * Positions are design-pixel constants divided by ScaleHolder.getScale(). bind later refills the
 * texts, button texture and icon for a given index. Input is wired through registerTouchArea,
 * which registers only the buy button with the scene, and through setBuyListener, which gives that
 * button its click handler.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.ScaleButton.ClickListener;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShopItem extends ToggleSprite {
	private RegionSprite iconSprite;
	private Text nameText;
	private Text countText;
	private ScaleButton buyButton;
	private UncoloredSprite background;

	public ShopItem(int index, ITextureRegion iconSkin, ITextureRegion checkedSkin, ITextureRegion uncheckedSkin, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(index, checkedSkin, uncheckedSkin, pVertexBufferObjectManager);

		// Each offset is a layout value divided by the current scale, so at scale 2 the background
		// lands at x 209, y 5.
		float spriteX = 418f / ScaleHolder.getScale();
		float spriteY = 10f / ScaleHolder.getScale();
		ITextureRegion region = TextureLoader.getRegion("bg_button1.png");
		background = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(background);

		spriteX = 438f / ScaleHolder.getScale();
		spriteY = 28f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_buy.png");
		buyButton = new ScaleButton(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(buyButton);

		float X = 105f / ScaleHolder.getScale();
		float Y = 15f / ScaleHolder.getScale();
		IFont font = FontCache.getFont("an32.fnt");
		// AndEngine sizes a Text buffer by this maximum, so titles passed to bind must fit in 25
		// characters.
		nameText = new Text(X, Y, font, "", 25, RGame.vbo);
		nameText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		this.attachChild(nameText);

		Y = 47f / ScaleHolder.getScale();
		font = FontCache.getFont("an24.fnt");
		// The price branch of bind appends " COINS & ADS FREE", which is 17 characters, so the
		// formatted price can use at most 23 of these 40.
		countText = new Text(X, Y, font, "", 40, RGame.vbo);
		countText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		this.attachChild(countText);

		float iconHeight = iconSkin.getHeight();

		// Centres the icon on y 55 design px by subtracting half its height; at scale 1 a 40 px
		// icon gets Y 35. This Y stays as computed here even after bind swaps the icon region.
		Y = 55f / ScaleHolder.getScale() - iconHeight / 2;
		X = 0;
		iconSprite = new RegionSprite(X, Y, iconSkin, pVertexBufferObjectManager, PositionTextureCoordinatesShaderProgram.getInstance());
		this.attachChild(iconSprite);
		this.setChecked(false);
	}

	public void registerTouchArea(Scene scene) {
		scene.registerTouchArea(buyButton);
	}

	public void setBuyListener(ClickListener listener) {
		buyButton.setListener(listener);

	}

	/**
	 * A nonzero price shows the formatted coin price and the b_buy.png button, scaled about a
	 * fixed 23 design px. Zero shows pLabel and b_get.png, scaled about half the button's own
	 * height. For example, a price of 500 shows formatNumber(500) + " COINS & ADS FREE". Both
	 * branches put the text at (105, 55) and the button at y 15.
	 */
	public void bind(int index, String title, String description, int price, String pLabel, ITextureRegion pRegion) {
		this.index = index;
		this.nameText.setText(title);
		if (price != 0) {
			countText.setText(EntityTints.formatNumber(price) + " COINS" + " & ADS FREE");
			countText.setPosition(105f / ScaleHolder.getScale(), 55f / ScaleHolder.getScale());
			buyButton.setTextureRegion(TextureLoader.getRegion("b_buy.png"));
			buyButton.setScaleCenterY(23f / ScaleHolder.getScale());
			buyButton.setY(15f / ScaleHolder.getScale());
		} else if (price == 0) {
			countText.setText(pLabel);
			countText.setPosition(105f / ScaleHolder.getScale(), 55f / ScaleHolder.getScale());
			buyButton.setTextureRegion(TextureLoader.getRegion("b_get.png"));
			buyButton.setScaleCenterY(buyButton.getHeight() * 0.5f);
			buyButton.setY(15f / ScaleHolder.getScale());
		}
		iconSprite.setTextureRegion(pRegion);

	}
}
