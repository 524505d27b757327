/*
 * Shows lifetime statistics from StatisticsManager above the shared leaderboard panel, with
 * buttons for achievements, the leaderboard and going back. buildUi() creates the captions, value
 * texts and buttons once and must run before show(), which writes into the value texts. Each
 * show() copies the current totals into those texts, then hands over to LeaderboardScene.show()
 * for the leaderboard rows.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RecordsScene extends LeaderboardScene {
	private Text bestScoreValue;
	private Text gamesValue;
	private Text killsValue;
	private Text mostCoinsValue;
	private Text totalCoinsValue;

	public RecordsScene(MainActivity pActivity) {
		super(pActivity);
	}
	/**
	 * Creates static captions and the value texts show() fills, and swaps the header image for
	 * this scene.
	 */
	public void buildUi(){
		headerTitle.setTextureRegion(TextureLoader.getRegion("h_records.png"));
		headerTitle.setX(175f/ScaleHolder.getScale());
		VertexBufferObjectManager vbom = RGame.vbo;
		IFont font = FontCache.getFont("an32.fnt");
		Text captionKills = new Text(0, 0, font, "KILLS", vbom);
		captionKills.setPosition(45f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale());
		EntityTints.applyTint(captionKills, 0);
		contentSprite.attachChild(captionKills);
		Text captionGames = new Text(0, 0, font, "GAMES", vbom);
		captionGames.setPosition(45f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale());
		EntityTints.applyTint(captionGames, 0);
		contentSprite.attachChild(captionGames);
		Text captionMostCoins = new Text(0, 0, font, "MOST COINS", vbom);
		captionMostCoins.setPosition(295f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale());
		EntityTints.applyTint(captionMostCoins, 0);
		contentSprite.attachChild(captionMostCoins);
		Text captionTotalCoins = new Text(0, 0, font, "TOTAL COINS", vbom);
		captionTotalCoins.setPosition(295f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale());
		EntityTints.applyTint(captionTotalCoins, 0);
		contentSprite.attachChild(captionTotalCoins);
		Text captionBestScore = new Text(0, 0, font, "BEST SCORE", vbom);
		captionBestScore.setPosition(180f/ScaleHolder.getScale(), 139f/ScaleHolder.getScale());
		EntityTints.applyTint(captionBestScore, 0);
		contentSprite.attachChild(captionBestScore);
		// Value texts start as "00" with room for 20 characters; left-column values sit at x
		// 170/scale and right-column values at 490/scale.
		killsValue = new Text(170f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale(), font, "00", 20, vbom);
		contentSprite.attachChild(killsValue);
		bestScoreValue = new Text(360f/ScaleHolder.getScale(), 139f/ScaleHolder.getScale(), font, "00", 20, vbom);
		contentSprite.attachChild(bestScoreValue);
		gamesValue = new Text(170f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale(), font, "00", 20, vbom);
		contentSprite.attachChild(gamesValue);
		mostCoinsValue = new Text(490f/ScaleHolder.getScale(), 44f/ScaleHolder.getScale(), font, "00", 20, vbom);
		contentSprite.attachChild(mostCoinsValue);
		totalCoinsValue = new Text(490f/ScaleHolder.getScale(), 89f/ScaleHolder.getScale(), font, "00", 20, vbom);
		contentSprite.attachChild(totalCoinsValue);
		EntityTints.applyTint(bestScoreValue, 0x5E320E);
		EntityTints.applyTint(gamesValue, 0x5E320E);
		EntityTints.applyTint(killsValue, 0x5E320E);
		EntityTints.applyTint(mostCoinsValue, 0x5E320E);
		EntityTints.applyTint(totalCoinsValue, 0x5E320E);
		// Each button's listener is given this scene, and attachTo adds it to contentSprite.
		ScaleButton achievementBtn = new ScaleButton(617f/ScaleHolder.getScale(), 248f/ScaleHolder.getScale(), TextureLoader.getRegion("b_achievement.png"), RGame.vbo);
		achievementBtn.setListener(new AchievementsButtonListener(this));
		achievementBtn.attachTo(contentSprite, this);
		ScaleButton leaderboardBtn = new ScaleButton(616f/ScaleHolder.getScale(), 301f/ScaleHolder.getScale(), TextureLoader.getRegion("b_leaderboard.png"), RGame.vbo);
		leaderboardBtn.setListener(new LeaderboardButtonListener(this));
		leaderboardBtn.attachTo(contentSprite, this);
		ScaleButton backBtn = new ScaleButton(683f/ScaleHolder.getScale(), 349f/ScaleHolder.getScale(), TextureLoader.getRegion("b_back.png"), RGame.vbo);
		backBtn.setListener(new RecordsBackListener(this));
		backBtn.attachTo(contentSprite, this);
	}
	@Override
	public void show(Scene pTargetScene){
		// Totals are read again on every show, so the panel reflects games played since it was
		// last opened.
		StatisticsManager man = StatisticsManager.getInstance();
		bestScoreValue.setText(""+man.getBestScore());
		gamesValue.setText(""+man.getTotalPlayedTimes());
		killsValue.setText(""+man.getTotalEnemiesKilled());
		mostCoinsValue.setText(""+man.getBestCollectedCoins());
		totalCoinsValue.setText(""+man.getTotalCollectedCoins());
		// Clears the leaderboard rows and starts the sign-in or load step before
		// LeaderboardScene.show() registers the callbacks and opens the panel.
		refresh(false);
		super.show(pTargetScene);
	}

}
