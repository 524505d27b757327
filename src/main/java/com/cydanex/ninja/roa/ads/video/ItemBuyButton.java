/*
 * Builds a shop row for a FreeCoinReward: a background with a buy button, a title, a subtitle line
 * and an optional coin icon, all placed at positions divided by the display scale. bind fills the
 * row from a reward and stores a callback. A click on the buy button reaches onBuyClicked through
 * BuyClickListener, which activates the reward and calls back only when that succeeds.
 * registerTouch must be called with the scene before the button can receive touches.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.powerup.reward.FreeCoinReward;
import com.cydanex.ninja.roa.powerup.reward.RewardBase;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import java.util.Locale;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class ItemBuyButton extends Sprite {
	protected UncoloredSprite background;
	protected ScaleButton buyButton;
	protected Text titleText;
	protected Text countText;
	protected UncoloredSprite coinIcon;
	
	protected FreeCoinReward reward;
	
	protected RegionSprite iconSprite;

	protected Callback<Void> onBought;
	
	public ItemBuyButton(ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(0, 0, pTextureRegion, vbo);
		background = new UncoloredSprite(418/ScaleHolder.getScale(), 10/ScaleHolder.getScale(), TextureLoader.getRegion("bg_button1.png"), vbo);
		attachChild(background);
		
		buyButton = new ScaleButton(438/ScaleHolder.getScale(), 28/ScaleHolder.getScale(), TextureLoader.getRegion("b_buy.png"), vbo);
		attachChild(buyButton);
		buyButton.setListener(new BuyClickListener(this));
		
		// The title and subtitle texts use RGame.vbo rather than the vbo passed in. They are sized
		// for 25 and 40 characters.
		titleText = new Text(110/ScaleHolder.getScale(), 15/ScaleHolder.getScale(), FontCache.getFont("an32.fnt"), "", 25, RGame.vbo);
		titleText.setColor(0x26/255f, 0x26/255f, 0x25/255f);
		attachChild(titleText);
		
		countText = new Text(110/ScaleHolder.getScale(), 55/ScaleHolder.getScale(), FontCache.getFont("an24.fnt"), "", 40, RGame.vbo);
		countText.setColor(0x5e/255f, 0x32/255f, 0x0e/255f);
		attachChild(countText);
		
		coinIcon = new UncoloredSprite(418/ScaleHolder.getScale(), 20/ScaleHolder.getScale(), TextureLoader.getRegion("coin.png"), vbo);
		// The icon is attached to countText, so its coordinates are relative to the subtitle text
		// and move with it.
		countText.attachChild(coinIcon);
		
	}
	
	public void registerTouch(Scene scene) {
		scene.registerTouchArea(buyButton);
	}
	
	protected void setButtonTexture(String name) {
		buyButton.setTextureRegion(TextureLoader.getRegion(name+".png"));
		// A new texture can change the button's size, so the button is re-centered over the
		// background each time.
		buyButton.setPosition(background.getX()+(background.getWidth()-buyButton.getWidth())*.5f, background.getY()+(background.getHeight()-buyButton.getHeight())*.5f);
	}

	public void bind(FreeCoinReward reward, Callback<Void> callback) {
		this.reward = reward;
		
		titleText.setText(reward.getTitle());
		setIcon(reward);
		
		countText.setText(reward.getSubtitle());
		
		// Acquired rewards show the sub-label texture; all others show the main label texture.
		if (this.reward.isAcquired()) {
			setButtonTexture(this.reward.getSubLabel());
		} else {
			setButtonTexture(this.reward.getLabel());
		}

		// The icon is hidden on every bind so a previous reward's icon does not remain. showCount
		// shows it again only when the reward has a non-zero action and a positive count.
		coinIcon.setVisible(false);
		if ((this.reward.getAction()!=0) && (this.reward.getCount()>0)) {
			showCount(reward.getSubtitle(), reward.getCount());
		}

		this.onBought = callback;
	}
	void onBuyClicked(){
		// The callback fires only when activate reports success. With no bound reward, a click
		// does nothing.
		if (reward != null && reward.activate()) {
			if (onBought != null) {
				onBought.onCallback(null);
			}
		}
	}

	protected void setIcon(RewardBase reward) {
		// With no description, the previous icon, if there is one, stays unchanged.
		if (reward.getDescription() == null) return;
		ITextureRegion region = TextureLoader.getRegion(reward.getDescription());
		// The icon sprite is created once and then reused; later binds change only its region.
		if (iconSprite == null) {
			iconSprite = new RegionSprite(0, 0, region, getVertexBufferObjectManager(), PositionTextureCoordinatesShaderProgram.getInstance());
			attachChild(iconSprite);
		} else {
			iconSprite.setTextureRegion(region);
		}
		// Vertically centers the icon on the 55-unit line where the subtitle starts.
		iconSprite.setPosition(13/ScaleHolder.getScale(), 55/ScaleHolder.getScale() - region.getHeight()/2);
	}

	protected void showCount(String label, int count) {
		coinIcon.setVisible(true);
		// label is used as a format string containing %d. Locale.US keeps the digits ASCII, so the
		// '0' glyph width used below matches them.
		String str = String.format(Locale.US, label, count);
		countText.setText(str);
		coinIcon.setY((countText.getHeight()-coinIcon.getHeight())*0.5f);
		int index = label.indexOf("%d");
		// revIndex counts the characters from the start of the number to the end of the text. For
		// label "x %d" and count 50, str is "x 50", index is 2 and revIndex is 2. Without %d,
		// index is -1 and revIndex becomes length+1.
		int revIndex = str.length() - index;
		// The width of that tail is estimated from the '0' glyph width. The icon's right edge is
		// placed where the tail begins, so the icon sits just before the number.
		float x = countText.getWidth() - (revIndex*countText.getFont().getLetter('0').mWidth + coinIcon.getWidth());
		coinIcon.setX(x);
	}
	
}
