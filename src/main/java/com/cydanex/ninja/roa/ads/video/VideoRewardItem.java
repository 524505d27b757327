/*
 * Turns an ItemBuyButton into a free-coin row that fetches reward videos. requestVideo shows a
 * loading spinner and may reset the stored daily video count. It then waits one to three seconds,
 * after which VideoDelayListener continues the fetch. The watch, retry and availability listeners
 * built here share the package-visible fields and switch the row between its loading, ready and
 * no-video states. showLoading and hideLoading switch between the spinner state and the normal
 * state. Instances come only from create, which uses rec_normal1.png and the game's shared buffer
 * manager.
 */
package com.cydanex.ninja.roa.ads.video;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.VideoResultListener;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.reward.FreeCoinReward;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.TimeManager;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class VideoRewardItem extends ItemBuyButton {
	
	/**
	 * Field initialisers run after ItemBuyButton's constructor and before the body below. Its
	 * 50-character capacity covers "GETTING VIDEO..." and "NO VIDEO AVAILABLE".
	 */
	protected Text messageText = new Text(110f / ScaleHolder.getScale(), 15f / ScaleHolder.getScale(), FontCache.getFont("an32.fnt"), "", 50,
			RGame.vbo);

	/**
	 * Left package-private so the listener classes in this package can show, hide and enable these
	 * children directly.
	 */
	VideoResultListener availabilityListener;
	ScaleButton retryButton;
	Sprite loadingSprite;
	
	/**
	 * Instances come only from create.
	 */
	private VideoRewardItem(ITextureRegion pRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pRegion, pVertexBufferObjectManager);
	
		messageText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		this.attachChild(messageText);
		
		buyButton.setListener(new VideoWatchListener(this));
		
		retryButton = new ScaleButton(0, 0, TextureLoader.getRegion("b_retry.png"), getVertexBufferObjectManager());
		retryButton.setListener(new VideoRetryListener(this));
		this.attachChild(retryButton);
		// Centres the retry button on the background; a background at x 418 and 140 px wide
		// holding a 100 px button puts it at x 438.
		retryButton.setPosition(background.getX() + (background.getWidth() - retryButton.getWidth()) * 0.5f, background.getY() + (background.getHeight() - retryButton.getHeight()) * 0.5f);

		loadingSprite = new Sprite(0, 0, TextureLoader.getRegion("loadingcircle.png"), getVertexBufferObjectManager());
		// Rotation is about the sprite's centre; the loop turns it a full 360 degrees every half
		// second and keeps running while the sprite is hidden.
		loadingSprite.setRotationCenter(loadingSprite.getWidth() * 0.5f, loadingSprite.getHeight() * 0.5f);
		RotationModifier modifier = new RotationModifier(0.5f, 0, 360);
		LoopEntityModifier forever = new LoopEntityModifier(modifier);
		loadingSprite.registerEntityModifier(forever);
		loadingSprite.setVisible(false);
		this.attachChild(loadingSprite);
		loadingSprite.setPosition(background.getX() + (background.getWidth() - loadingSprite.getWidth()) * 0.5f,
				background.getY() + (background.getHeight() - loadingSprite.getHeight()) * 0.5f);

		availabilityListener = new VideoAvailabilityListener(this);
	}

	/**
	 * Fills the title, icon, subtitle and button texture from the reward, then hides the message
	 * line so the normal row shows.
	 */
	@Override
	public void bind(FreeCoinReward bindable, Callback<Void> onFreeCoinVideoGet) {
		titleText.setText(bindable.getTitle());
		setIcon(bindable);
		countText.setText(bindable.getSubtitle());
		setButtonTexture(bindable.getLabel());
		messageText.setVisible(false);
	}

	@Override
	public void registerTouch(Scene scene) {
		super.registerTouch(scene);
		scene.registerTouchArea(retryButton);
	}

	public static VideoRewardItem create() {
		return new VideoRewardItem(TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
	}

	void showLoading() {
		buyButton.setVisible(false);
		buyButton.setEnabled(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		background.setVisible(false);
		loadingSprite.setVisible(true);
		countText.setVisible(false);
		titleText.setVisible(false);
		messageText.setVisible(true);
		messageText.setText("GETTING VIDEO...");
		// Aligns the message with the subtitle's x so it takes that line's place.
		messageText.setX(countText.getX());
	}

	void hideLoading() {
		background.setVisible(true);
		buyButton.setVisible(true);
		buyButton.setEnabled(true);
		loadingSprite.setVisible(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		countText.setVisible(true);
		titleText.setVisible(true);
		messageText.setVisible(false);
	}

	/**
	 * The stored video count is reset only when a TimeManager exists and needs no sync, a
	 * PreferenceStore exists, and isNewDay holds between the stored server time and the current
	 * time.
	 */
	public void requestVideo() {
		showLoading();
		TimeManager manager = TimeManager.getInstance();

		if (manager != null && manager.isNeedSync() == false) {
			PreferenceStore store = PreferenceStore.getInstance();
			if (store != null) {
				if (EntityTints.isNewDay(store.getServerTime(), manager.getCurrentTime())) {
					store.resetVideoCount();
				}
			}
		}

		// MathUtils.random gives a delay from 1 up to 3 seconds. Each call registers its own
		// DelayModifier, so calling again before one finishes leaves two pending.
		DelayModifier modifier = new DelayModifier(MathUtils.random(1f, 3f), new VideoDelayListener(this));
		registerEntityModifier(modifier);
	}

}
