/*
 * Builds and fills the end-of-round panel on top of the leaderboard panel it extends. setup()
 * creates the caption and value texts, the home, retry and shop buttons and the shop badge once.
 * show() then plays a sound, refreshes the badge, saves the statistics and copies the session
 * numbers into the value texts before the inherited show() opens the panel and starts the
 * leaderboard load. The stored GameScene goes to the retry and shop listeners, and back() uses it
 * to reset the round and switch the game to level selection.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameOverScene extends LeaderboardScene {
	private ScaleButton shopButton;
	private Text scoreValue;
	private Text killsValue;
	private Text coinsValue;
	private Text multiplierValue;
	private Text bestValue;
	/**
	 * Null until setup() runs; back() and the retry and shop listeners all use it.
	 */
	private GameScene game;
	private ScaleButton retryButton;
	private ScaleButton homeButton;
	private UncoloredSprite shopBadge;
	private Text shopBadgeText;

	public GameOverScene(MainActivity pActivity) {
		super(pActivity);
	}
	/**
	 * Must run before show(), because show() writes to the value texts created here. The
	 * game is kept for the buttons and for back().
	 */
	public void setup(GameScene game){
		this.game = game;
		headerTitle.setTextureRegion(TextureLoader.getRegion("h_die.png"));
		// Every layout coordinate here is divided by ScaleHolder.getScale() to reach scaled space,
		// so with a scale of 2 this x of 182 becomes 91.
		headerTitle.setX(182f/ScaleHolder.getScale());
		IFont font = FontCache.getFont("an32.fnt");
		VertexBufferObjectManager vbom = RGame.vbo;
		Text captionScore = new Text(0, 0, font, "SCORE", vbom);
		captionScore.setPosition(80f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale());
		// Captions never change, so they skip per-frame entity updates.
		captionScore.setIgnoreUpdate(true);
		EntityTints.applyTint(captionScore, 0);
		contentSprite.attachChild(captionScore);
		Text captionKills = new Text(0, 0, font, "KILLS", vbom);
		captionKills.setPosition(80f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale());
		captionKills.setIgnoreUpdate(true);
		EntityTints.applyTint(captionKills, 0);
		contentSprite.attachChild(captionKills);
		Text captionCoinsBonus = new Text(0, 0, font, "COINS", vbom);
		captionCoinsBonus.setIgnoreUpdate(true);
		captionCoinsBonus.setPosition(338f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale());
		EntityTints.applyTint(captionCoinsBonus, 0);
		contentSprite.attachChild(captionCoinsBonus);
		Text captionMultiplier = new Text(0, 0, font, "MULTIPLIER", vbom);
		captionMultiplier.setIgnoreUpdate(true);
		captionMultiplier.setPosition(337f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale());
		EntityTints.applyTint(captionMultiplier, 0);
		contentSprite.attachChild(captionMultiplier);
		Text captionBest = new Text(0, 0, font, "YOUR BEST", vbom);
		captionBest.setIgnoreUpdate(true);
		captionBest.setPosition(183f/ScaleHolder.getScale(), 139f/ScaleHolder.getScale());
		EntityTints.applyTint(captionBest, 0);
		contentSprite.attachChild(captionBest);
		// Value texts start empty and are created with room for 25 characters, which is the
		// longest string setText can later place in them.
		scoreValue = new Text(190f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale(), font, "", 25, vbom);
		killsValue = new Text(190f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale(), font, "", 25, vbom);
		coinsValue = new Text(513f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale(), font, "", 25, vbom);
		multiplierValue = new Text(513f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale(), font, "", 25, vbom);
		bestValue = new Text(346f/ScaleHolder.getScale(), 139f/ScaleHolder.getScale(), font, "", 25, vbom);
		contentSprite.attachChild(scoreValue); contentSprite.attachChild(killsValue);
		contentSprite.attachChild(coinsValue); contentSprite.attachChild(multiplierValue); contentSprite.attachChild(bestValue);
		EntityTints.applyTint(scoreValue, 0x5E320E);
		EntityTints.applyTint(killsValue, 0x5E320E); EntityTints.applyTint(coinsValue, 0x5E320E);
		EntityTints.applyTint(multiplierValue, 0x5E320E); EntityTints.applyTint(bestValue, 0x5E320E);
		
		homeButton = new ScaleButton(670f/ScaleHolder.getScale(), 351f/ScaleHolder.getScale(), TextureLoader.getRegion("b_home.png"), RGame.vbo);
		homeButton.setListener(new GameOverHomeListener(this));
		// Attaching only draws the button; registering it as a touch area lets the scene deliver
		// touches to it.
		contentSprite.attachChild(homeButton); registerTouchArea(homeButton);
		retryButton = new ScaleButton(662f/ScaleHolder.getScale(), 232f/ScaleHolder.getScale(), TextureLoader.getRegion("b_retry.png"), RGame.vbo);
		retryButton.setListener(new GameOverRetryListener(this, game));
		contentSprite.attachChild(retryButton); registerTouchArea(retryButton);
		shopButton = new ScaleButton(673f/ScaleHolder.getScale(), 290f/ScaleHolder.getScale(), TextureLoader.getRegion("b_shop.png"), RGame.vbo);
		shopButton.setListener(new GameOverShopListener(this, game));
		contentSprite.attachChild(shopButton);
		registerTouchArea(shopButton);
		
		shopBadge = new UncoloredSprite(0, 0, TextureLoader.getRegion("shop_notification.png"), RGame.vbo);
		// The badge sits at the shop button's right edge and is centred vertically on its top
		// edge: with a badge 30 high, its y is the button's y minus 15.
		shopBadge.setPosition(shopButton.getX()+shopButton.getWidth(), shopButton.getY()-shopBadge.getHeight()/2f);
		contentSprite.attachChild(shopBadge);
		// The initial text is replaced by updateShopBadge(), and there is room for 4 characters,
		// enough for a count up to 9999.
		shopBadgeText = new Text(0, 0, FontCache.getFont("an24.fnt"), "9", 4, RGame.vbo);
		EntityTints.applyTint(shopBadgeText, 0);
		shopBadge.attachChild(shopBadgeText);
	}
	@Override
	public void show(Scene pTargetScene){
		// Stats are written before the best score is submitted and before the panel is shown. The
		// SCORE field shows the current score.
		SoundPlayer.playSound(20);
		// The badge count is read from the hero data each time the panel opens, rather than once
		// in setup().
		updateShopBadge();
		StatisticsManager stats = StatisticsManager.getInstance();
		stats.save();
		int levelNo = stats.getCurrentScore();
		scoreValue.setText(""+levelNo);
		killsValue.setText(""+stats.getSessionKills());
		coinsValue.setText(""+stats.getSessionCoins());
		multiplierValue.setText(""+stats.getQuestSet().getMultiplier());
		bestValue.setText(""+stats.getBestScore());
		stats.submitBestScore();
		// The inherited show() registers this scene as the activity's sign-in callback and score
		// listener and starts the leaderboard refresh.
		super.show(pTargetScene);
		refresh(false);
	}
	
	@Override
	public void back() {
		// While isTransitioning is set, back() does nothing, so the round is not reset during a
		// transition.
		if (isTransitioning) return;
		// This override replaces LeaderboardScene.back() without calling it, so it does not clear
		// the activity callbacks.
		game.resetRound();
		game.changeState(GameScene.STATE_LEVEL_SELECT);
	}
	// Shows the shop badge with the number of available items, or hides it when there are none
	public void updateShopBadge(){
		int notifCount = GameData.getInstance().getHeroData().countPurchasable();
		if (notifCount>0){
			shopBadgeText.setText(""+notifCount);
			// Centres the count inside the badge and lifts it 3 units: with a badge 40 wide and
			// text 12 wide, x is 20 - 6 = 14.
			shopBadgeText.setPosition(shopBadge.getWidth()/2f-shopBadgeText.getWidth()/2f, shopBadge.getHeight()/2f-shopBadgeText.getHeight()/2f-3);
			shopBadge.setVisible(true);
		}else{
			shopBadge.setVisible(false);
		}
	}

}
