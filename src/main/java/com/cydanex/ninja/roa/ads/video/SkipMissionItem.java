/*
 * Lays out a collapsible row over ToggleSprite. The row holds a background, icon, title, cost,
 * description, amount line, expand marker, coin and buy button, and it starts unchecked. The
 * ShopItem used here is the explicitly imported powerup.item type, which takes precedence over the
 * same-named class in this package. setSkipData fills the texts from that item and collapses the
 * row. setChecked switches which children are visible and lays out the coin and cost as one group
 * centred on x 475. The buy button receives touches only after registerBuyListener registers it
 * with a scene.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.ScaleButton.ClickListener;
import com.cydanex.ninja.roa.powerup.item.MissionItem;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A row that either skips the current mission (for a MissionItem) or sells another ShopItem. It
 * also shows a cost next to a coin.
 */
public class SkipMissionItem extends ToggleSprite {
	
	private UncoloredSprite background;
	private RegionSprite iconSprite;
	private Text titleText;
	private Text countText;
	private Text descriptionText;
	private Text amountText;
	private UncoloredSprite extendsSprite;
	private UncoloredSprite coinSprite;
	private ScaleButton buyButton;
	/**
	 * Null until setSkipData runs, so getSkipData returns null before then; setChecked never reads
	 * it.
	 */
	private ShopItem skipData;
	
	public SkipMissionItem(int index, ITextureRegion iconSkin, ITextureRegion checkedSkin, ITextureRegion uncheckedSkin, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(index, checkedSkin, uncheckedSkin, pVertexBufferObjectManager);
		float spriteX = 418f / ScaleHolder.getScale();
		float spriteY = 55f / ScaleHolder.getScale();
		ITextureRegion region = TextureLoader.getRegion("bg_button1.png");
		background = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(background);

		iconSprite = new RegionSprite(14f / ScaleHolder.getScale(), 12f / ScaleHolder.getScale(), iconSkin, pVertexBufferObjectManager);
		this.attachChild(iconSprite);
		
		float X = iconSprite.getWidth() + 20f / ScaleHolder.getScale();
		float Y = 15f / ScaleHolder.getScale();
		// Room for 20 characters; "SKIP MISSION " takes 13, so a mission's progress text must fit
		// in the remaining 7.
		titleText = new Text(X, Y, FontCache.getFont("an32.fnt"), "Name", 20, pVertexBufferObjectManager);
		titleText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		this.attachChild(titleText);
		
		Y = 13f / ScaleHolder.getScale();
		// The ten-digit placeholder only gives an initial width for centring; its capacity of 10
		// caps the cost at ten characters.
		countText = new Text(0f, Y, FontCache.getFont("an32.fnt"), "1234567890", 10, pVertexBufferObjectManager);
		this.attachChild(countText);
		countText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		// Centres the text on x 475; at scale 1 with an 80 px width it starts at 435.
		countText.setX(475f / ScaleHolder.getScale() - countText.getWidth() / 2);
		
		X = 29f / ScaleHolder.getScale();
		Y = 100f / ScaleHolder.getScale();
		// Room for 100 characters; "SKIP YOUR CURRENT MISSION " uses 26 of them before the
		// progress text.
		descriptionText = new Text(X, Y, FontCache.getFont("an24.fnt"), "Description", 100, pVertexBufferObjectManager);
		descriptionText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		this.attachChild(descriptionText);
		
		X = iconSprite.getWidth() + 20f / ScaleHolder.getScale();
		Y = 55f / ScaleHolder.getScale();
		// Room for 80 characters; "YOU HAVE: " takes 10 when setSkipData or setCoins writes it.
		amountText = new Text(X, Y, FontCache.getFont("an24.fnt"), "x100", 80, pVertexBufferObjectManager);
		this.attachChild(amountText);
		amountText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		

		spriteX = 467f / ScaleHolder.getScale();
		spriteY = 65f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_extends.png");
		extendsSprite = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(extendsSprite);

		spriteX = 418f / ScaleHolder.getScale();
		spriteY = 20f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("coin.png");
		this.coinSprite = new UncoloredSprite(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(this.coinSprite);

		spriteX = 435f / ScaleHolder.getScale();
		spriteY = 57f / ScaleHolder.getScale();
		region = TextureLoader.getRegion("b_buy.png");
		buyButton = new ScaleButton(spriteX, spriteY, region, pVertexBufferObjectManager);
		this.attachChild(buyButton);
		
		this.setChecked(false);
	}
	
	public void registerBuyListener(Scene scene, ClickListener listener) {
		scene.registerTouchArea(buyButton);
		buyButton.setListener(listener);
	}

	public ShopItem getSkipData(){
		return skipData;
	}
	/**
	 * Changes only the index and the icon region; the texts keep whatever setSkipData last wrote.
	 */
	public void setIcon(int index, ITextureRegion region) {
		this.index = index;
		iconSprite.setTextureRegion(region);
	}

	/**
	 * Both states lay out the coin and cost as one group of width coin + cost + 10 design px,
	 * centred on x 475, with the cost 7 px after the coin. For example, at scale 1 with a 30 px
	 * coin and 50 px cost, startX is 475 − 45 = 430, the coin sits at 430 and the cost at 467.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (checked) {
			descriptionText.setVisible(true);
			buyButton.setVisible(true);
			background.setVisible(true);
			extendsSprite.setVisible(false);
			float startX = 475f / ScaleHolder.getScale() - (coinSprite.getWidth() + countText.getWidth() + 10f / ScaleHolder.getScale()) / 2;
			coinSprite.setX(startX);
			countText.setX(startX + coinSprite.getWidth() + 7f / ScaleHolder.getScale());
		} else {
			extendsSprite.setVisible(true);
			descriptionText.setVisible(false);
			buyButton.setVisible(false);
			background.setVisible(false);
			float startX = 475f / ScaleHolder.getScale() - (coinSprite.getWidth() + countText.getWidth() + 10f / ScaleHolder.getScale()) / 2;
			coinSprite.setX(startX);
			countText.setX(startX + coinSprite.getWidth() + 7f / ScaleHolder.getScale());
		}
	}

	/**
	 * A MissionItem always shows its cost. Any other item shows its cost only while isBelowMax is
	 * true. The closing setChecked(false) collapses the row and sets the cost's final x beside the
	 * coin, replacing the centring done in either branch.
	 */
	public void setSkipData(ShopItem data) {
		this.skipData = data;
		
		if(skipData instanceof MissionItem){
			MissionItem mission = (MissionItem) skipData;
			titleText.setText("SKIP MISSION " + mission.getProgress());
			amountText.setText(mission.getTitle());
			descriptionText.setText("SKIP YOUR CURRENT MISSION " + mission.getProgress());
			countText.setText(String.valueOf(mission.getCost()));
			countText.setX(475f / ScaleHolder.getScale() - countText.getWidth() / 2);
			countText.setVisible(true);
		}else{
			titleText.setText(skipData.getTitle());
			amountText.setText("YOU HAVE: " + skipData.getCount());
			descriptionText.setText(skipData.getDescription());
			if(skipData.isBelowMax()){
				countText.setText(String.valueOf(skipData.getCost()));
				countText.setX(475f / ScaleHolder.getScale() - countText.getWidth() / 2);
				countText.setVisible(true);
			}
			else
				countText.setVisible(false);
		}
		this.setChecked(false);
	}

	/**
	 * Overwrites only the amount line; a later setSkipData writes its own text there again.
	 */
	public void setCoins(int coins) {
		amountText.setText("YOU HAVE: " + coins);		
	}
}
