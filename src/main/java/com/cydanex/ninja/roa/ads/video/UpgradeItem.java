/*
 * Shows one upgradeable Skill as a collapsible row with a name, a price beside a coin, a
 * description, five level stars, a buy button and a max badge. setUpgrade binds the Skill and must
 * run before setChecked(true) or refresh, because both read it. The constructor's own
 * setChecked(false) takes the unchecked branch, which does not read the Skill. When the Skill is
 * maxed, the price, coin, button and background are hidden and the max badge is shown. refresh
 * re-reads the bound Skill's maxed state, cost and description. setLevel tints the stars by level.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.ScaleButton.ClickListener;
import com.cydanex.ninja.roa.powerup.skill.Skill;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UpgradeItem extends ToggleSprite {

	private Skill upgrade;
	private UncoloredSprite background;
	private Text nameText;
	private Text priceText;
	private Text descriptionText;
	private Sprite[] stars;
	private UncoloredSprite extendsSprite;
	private UncoloredSprite coinSprite;
	private ScaleButton buyButton;
	private UncoloredSprite maxSprite;
	/**
	 * Static and shared by every instance; the constructor overwrites it with scaled values.
	 */
	private static float[] STAR_XS = { 103f, 163f, 225f, 287f, 347f };

	public UpgradeItem(int index, ITextureRegion iconSkin, ITextureRegion checkedSkin, ITextureRegion uncheckedSkin, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(index, checkedSkin, uncheckedSkin, pVertexBufferObjectManager);
		float spriteX = 418f / ScaleHolder.getScale();
		float spriteY = 55f / ScaleHolder.getScale();
		ITextureRegion region = TextureLoader.getRegion("bg_button1.png");
		background = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(background);

		// Each entry is rebuilt from its literal, not from its current value, so constructing
		// several rows does not divide twice. All rows use the scale of the latest construction.
		STAR_XS[0] = 103f / ScaleHolder.getScale();
		STAR_XS[1] = 163f / ScaleHolder.getScale();
		STAR_XS[2] = 225f / ScaleHolder.getScale();
		STAR_XS[3] = 287f / ScaleHolder.getScale();
		STAR_XS[4] = 347f / ScaleHolder.getScale();

		spriteX = 14f / ScaleHolder.getScale();
		spriteY = 12f / ScaleHolder.getScale();
		// The icon is kept only as a local, so it cannot be changed after construction.
		UncoloredSprite icon = new UncoloredSprite(spriteX, spriteY, iconSkin, pVertexBufferObjectManager);
		this.attachChild(icon);

		float X = icon.getWidth() + 20f / ScaleHolder.getScale();
		float Y = 15f / ScaleHolder.getScale();
		IFont font = FontCache.getFont("an32.fnt");
		nameText = new Text(X, Y, font, "Name", 20, pVertexBufferObjectManager);
		nameText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		this.attachChild(nameText);

		Y = 13f / ScaleHolder.getScale();
		font = FontCache.getFont("an32.fnt");
		priceText = new Text(0f, Y, font, "1234567890", 10, pVertexBufferObjectManager);
		priceText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		this.attachChild(priceText);
		// This initial centring on x 587 is replaced by setChecked, which moves the price beside
		// the coin.
		priceText.setX(587f / ScaleHolder.getScale() - priceText.getWidth() / 2);

		X = 29f / ScaleHolder.getScale();
		Y = 100f / ScaleHolder.getScale();
		font = FontCache.getFont("an24.fnt");
		descriptionText = new Text(X, Y, font, "Description", 100, pVertexBufferObjectManager);
		descriptionText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		this.attachChild(descriptionText);

		// Loads upgrade1.png to upgrade5.png in order, so stars[i] always uses texture i + 1.
		stars = new Sprite[5];
		for (int i = 0; i < 5; i++) {
			region = TextureLoader.getRegion("upgrade" + (i + 1) + ".png");
			stars[i] = new Sprite(0, 0, region, pVertexBufferObjectManager);
			stars[i].setScale(0.85f);

			// getHeight gives the unscaled height, and AndEngine scales about the centre by
			// default, so each star stays centred on y 75.5. At scale 1 a 40 px star gets y 55.5.
			stars[i].setPosition(STAR_XS[i], 75.5f / ScaleHolder.getScale() - stars[i].getHeight() / 2);
			this.attachChild(stars[i]);
		}

		spriteX = 467f / ScaleHolder.getScale();
		spriteY = 65f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_extends.png");
		extendsSprite = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(extendsSprite);

		spriteX = 418f / ScaleHolder.getScale();
		spriteY = 20f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("coin.png");
		coinSprite = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(coinSprite);

		spriteX = 435f / ScaleHolder.getScale();
		spriteY = 57f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_buy.png");
		buyButton = new ScaleButton(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(buyButton);

		spriteX = 445f / ScaleHolder.getScale();
		spriteY = 23f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_max.png");
		maxSprite = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(maxSprite);
		// The max badge stays visible from here until setUpgrade or refresh decides otherwise,
		// since setChecked never touches it.
		this.setChecked(false);
	}

	public void registerBuyListener(Scene scene, ClickListener listener) {
		scene.registerTouchArea(buyButton);
		buyButton.setListener(listener);
	}

	public Skill getUpgrade() {
		return upgrade;
	}

	/**
	 * When expanded, the buy button and background are shown and enabled only if the Skill is not
	 * maxed. Both states lay out the coin and price as a group centred on x 475, with the price 7
	 * design px after the coin.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (checked) {
			descriptionText.setVisible(true);
			if (upgrade.isMaxed()) {
				background.setVisible(false);
				buyButton.setVisible(false);
				buyButton.setEnabled(false);
			} else {
				background.setVisible(true);
				buyButton.setVisible(true);
				buyButton.setEnabled(true);
			}
			extendsSprite.setVisible(false);
			float startX = 475f / ScaleHolder.getScale() - (coinSprite.getWidth() + priceText.getWidth() + 10f / ScaleHolder.getScale()) / 2;
			coinSprite.setX(startX);
			priceText.setX(startX + coinSprite.getWidth() + 7f / ScaleHolder.getScale());
		} else {
			extendsSprite.setVisible(true);
			descriptionText.setVisible(false);
			buyButton.setVisible(false);
			background.setVisible(false);
			float startX = 475f / ScaleHolder.getScale() - (coinSprite.getWidth() + priceText.getWidth() + 10f / ScaleHolder.getScale()) / 2;
			coinSprite.setX(startX);
			priceText.setX(startX + coinSprite.getWidth() + 7f / ScaleHolder.getScale());
		}
	}

	/**
	 * The level stars are tinted first. A maxed Skill hides the price, coin, button and background
	 * and shows the badge. Otherwise the coin and price are shown with getLevelCost. The closing
	 * setChecked(false) collapses the row and hides the buy button in either case.
	 */
	public void setUpgrade(Skill upgrade) {
		this.upgrade = upgrade;
		nameText.setText(upgrade.getName());
		descriptionText.setText(upgrade.getDescription());
		setLevel(upgrade.getLevel());
		if (upgrade.isMaxed()) {
			priceText.setVisible(false);
			coinSprite.setVisible(false);
			maxSprite.setVisible(true);
			buyButton.setVisible(false);
			buyButton.setEnabled(false);
			background.setVisible(false);
		} else {
			buyButton.setEnabled(true);
			maxSprite.setVisible(false);
			buyButton.setEnabled(true);
			coinSprite.setVisible(true);
			priceText.setVisible(true);
			priceText.setText(String.valueOf(upgrade.getLevelCost()));
		}
		this.setChecked(false);
	}

	/**
	 * When the Skill is not maxed, this shows and enables the buy button whether or not the row is
	 * expanded, and it re-centres the coin and price around the new cost.
	 */
	public void refresh() {

		if (upgrade.isMaxed()) {
			coinSprite.setVisible(false);
			priceText.setVisible(false);
			buyButton.setVisible(false);
			background.setVisible(false);
			buyButton.setEnabled(false);
			maxSprite.setVisible(true);
		} else {
			buyButton.setEnabled(true);
			buyButton.setVisible(true);
			coinSprite.setVisible(true);
			priceText.setVisible(true);
			priceText.setText(String.valueOf(upgrade.getLevelCost()));
			float startX = 475f / ScaleHolder.getScale() - (coinSprite.getWidth() + priceText.getWidth() + 10f / ScaleHolder.getScale()) / 2;
			coinSprite.setX(startX);
			priceText.setX(startX + coinSprite.getWidth() + 10f / ScaleHolder.getScale());

			maxSprite.setVisible(false);
		}

		descriptionText.setText(upgrade.getDescription());
	}

	/**
	 * Tints the first level stars red and the rest a dull colour. Level 3 tints stars 0 to 2;
	 * level 0 or less tints none; level 5 or more tints all five.
	 */
	public void setLevel(int level) {
		for (int i = 0; i < 5; i++) {
			if (i < level) {
				stars[i].setColor(184f / 255f, 19f / 255f, 19f / 255f);
			} else {
				stars[i].setColor(99f / 255f, 93f / 255f, 72f / 255f);
			}
		}
	}
}
