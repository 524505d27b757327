/*
 * Abstract panel that shows a five-row friends leaderboard for the game-over and records scenes.
 * show() registers the scene with the activity as sign-in callback and score listener, and
 * refresh() either offers a sign-in button or starts loading up to 25 top scores while a spinner
 * turns. The activity replies through the listener methods: onTopScoresLoaded() fills
 * leaderboardScores and looks for the current player, asks for the player's own score when they
 * are missing, and showScores() draws the rows. The first completed sign-in also grants a one-off
 * coin reward recorded in preferences, and back() unregisters both callbacks.
 */
package com.cydanex.ninja.roa.scene;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.GSActivity;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TextureLoader;

import java.util.Locale;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public abstract class LeaderboardScene extends CoinsPanel implements GSActivity.ScoreListener, MainActivity.SignInCallback{
	/**
	 * Preference key; a stored value of 0 or less means the sign-in reward has not been granted,
	 * and afterwards it holds REWARD_COINS.
	 */
	private static final String GPLUS_REWARD_KEY = "gplus_sign_in_reward";
	private static final int REWARD_COINS = 2000;
	protected MainActivity activity;

	protected Text[] rankNames;
	private Text[] scoreTexts;
	protected Text statusText;
	/**
	 * Entries in load order; when the player's own score is loaded separately it is appended last.
	 */
	private Array<LeaderboardScore> leaderboardScores;
	protected ScaleButton signInButton;
	/**
	 * Index of the current player in leaderboardScores, or -1 when they are not among the loaded
	 * entries.
	 */
	private int playerIndex;

	protected UncoloredSprite meBar;
	private UncoloredSprite spinner;
	private Text signInText;
	private Text rewardText;


	public LeaderboardScene(MainActivity pActivity) {
		activity = pActivity;
		// Runs after the CoinsPanel constructor, so contentSprite exists to attach to.
		buildLeaderboardUi();
	}
	/**
	 * index is the screen row 0 to 4; only the current player's row moves meBar to y = (215 +
	 * index*40)/scale, so row 4 lands at 375/scale.
	 */
	private void showRow(int index, LeaderboardScore score, boolean isCurrentPlayer){
		Text nameText = rankNames[index];
		Text scoreText = scoreTexts[index];
		nameText.setVisible(true); scoreText.setVisible(true);
		if (isCurrentPlayer){
			meBar.setVisible(true);
			meBar.setY(215f/ScaleHolder.getScale()+index*40/ScaleHolder.getScale());
			nameText.setText((score.getRank() + ". " + score.getScoreHolderDisplayName() + " (ME)").toUpperCase(Locale.UK));
			scoreText.setText(score.getDisplayScore());
			EntityTints.applyTint(nameText, 0x9B1616);
			EntityTints.applyTint(scoreText, 0x9B1616);
		}else{
			nameText.setText((score.getRank() + ". " + score.getScoreHolderDisplayName()).toUpperCase(Locale.UK));
			scoreText.setText(score.getDisplayScore());
			// Rows are reused between refreshes, so a row tinted for the player earlier is turned
			// back to black here.
			nameText.setColor(0, 0, 0); scoreText.setColor(0, 0, 0);
		}
		// Right-aligns the score 20 units inside meBar's right edge, whether or not meBar is
		// visible.
		scoreText.setX(meBar.getX()+meBar.getWidth()-20f/ScaleHolder.getScale()-scoreText.getWidth());
	}
	/**
	 * Hides the spinner and centres the message on x = 320/scale by shifting it left by half its
	 * width.
	 */
	private void showMessage(String msg, float y){
		spinner.setVisible(false);
		statusText.setVisible(true);
		statusText.setText(msg);
		statusText.setX(320f/ScaleHolder.getScale()-statusText.getWidth()*0.5f);
		statusText.setY(y);
	}

	@Override
	public void onSignInComplete() {
		// The reward is granted only while the stored value is 0 or less; storing REWARD_COINS
		// makes later sign-ins skip this block.
		if (PreferenceStore.getInstance().getInt(GPLUS_REWARD_KEY, 0)<=0){
			PreferenceStore.getInstance().putInt(GPLUS_REWARD_KEY, REWARD_COINS, true);
			GameData.getInstance().addCoins(REWARD_COINS, true);
			coinsText.setText(String.valueOf(GameData.getInstance().getCoins()));
		}
		// Once signed in, refresh hides the sign-in prompt and starts loading scores.
		refresh(false);
	}

	@Override
	public void onTopScoresLoaded(LeaderboardScoreBuffer buffer) {
		Logger.log("GCircleScoreScene::onGetCircleSuccessed()");
		leaderboardScores.clear();
		int count = buffer.getCount();
		boolean hasplayer = false;
		String currentPlayerId = activity.getCurrentPlayer().getPlayerId();
		for (int i=0; i<count; i++){
			LeaderboardScore ldscore = buffer.get(i);
			leaderboardScores.add(ldscore);
			// Only the first entry whose player id matches the current player is recorded.
			if (!hasplayer && ldscore.getScoreHolder().getPlayerId().equals(currentPlayerId)){
				playerIndex = i;
				hasplayer = true;
			}
		}
		Logger.log("GCircleScoreScene::onGetCircleSuccessed() hasplayer = ", hasplayer);
		if (!hasplayer){
			// The player is not in the top list, so their own score is requested; the answer
			// arrives in onPlayerScoreLoaded() or onPlayerScoreUnavailable().
			activity.loadPlayerScore();
		}else{
			showScores(true);
		}
	}

	@Override
	public void onCircleLoadFailed() {
		Logger.log("GCircleScoreScene::onGetCircleFailed()");
		
		// The sign-in prompt is hidden so the error message takes its place.
		signInButton.setVisible(false); signInText.setVisible(false); rewardText.setVisible(false);
		
		showMessage("CONNECTION ERROR TRY AGAIN", 280f/ScaleHolder.getScale());
	}

	@Override
	public void onPlayerScoreLoaded(LeaderboardScore pScore) {
		Logger.log("GCircleScoreScene::onGetPlayerSuccessed() pScore = ", pScore, " size = ", leaderboardScores.size);
		if (pScore!=null){
			// Appending puts the player's score last, which is where showScores(false) looks for
			// it.
			leaderboardScores.add(pScore); playerIndex = leaderboardScores.size-1;
			showScores(false);
		}else{
			// A null score means the player has no entry, so only the top list is drawn with no
			// highlighted row.
			playerIndex = -1;
			showScores(true);
		}
	}

	@Override
	public void onPlayerScoreUnavailable() {
		Logger.log("GCircleScoreScene::onGetPlayerFailed()");
		
		signInButton.setVisible(false); signInText.setVisible(false); rewardText.setVisible(false);
		
		showMessage("CONNECTION ERROR TRY AGAIN", 280f/ScaleHolder.getScale());
	}

	@Override
	public void onCircleScoresUnavailable() {
		Logger.log("GCircleScoreScene::onNoScoreReturned()");
		
		signInButton.setVisible(false); signInText.setVisible(false); rewardText.setVisible(false);
		
		showMessage("CONNECTION ERROR TRY AGAIN", 280f/ScaleHolder.getScale());
	}
	
	@Override
	public void back(){
		super.back();
		activity.setSignInCallback(null);
		// After both are cleared, later results from the activity no longer reach this scene.
		activity.setScoreListener(null);
	}
	
	private void buildLeaderboardUi(){
		VertexBufferObjectManager vbom = activity.getVertexBufferObjectManager();
		IFont font = FontCache.getFont("an28.fnt");
		meBar = new UncoloredSprite(60f/ScaleHolder.getScale(), 0f, TextureLoader.getRegion("my_place.png"), vbom);
		contentSprite.attachChild(meBar);
		// Five rows: up to four top entries plus one row for the player.
		rankNames = new Text[5]; scoreTexts = new Text[rankNames.length];
		for (int i=0; i<rankNames.length; i++){
			// Row i sits at (213 + 40*i)/scale, 2 units above where meBar is placed for that row;
			// names hold 25 characters and scores 20.
			rankNames[i] = new Text(80f/ScaleHolder.getScale(), (215+i*40-2)/ScaleHolder.getScale(), font, "000", 25, vbom);
			contentSprite.attachChild(rankNames[i]);
			scoreTexts[i] = new Text(80f/ScaleHolder.getScale(), (215+i*40-2)/ScaleHolder.getScale(), font, "000", 20, vbom);
			contentSprite.attachChild(scoreTexts[i]);
		}
		signInButton = new ScaleButton(200f/ScaleHolder.getScale(), 264f/ScaleHolder.getScale(), TextureLoader.getRegion("b_gplus_signin.png"), vbom);
		signInButton.setListener(new SignInButtonListener(this));
		signInButton.attachTo(contentSprite, this);
		// Centre alignment and room for 50 characters cover the two-line empty-circle message.
		statusText = new Text(100f/ScaleHolder.getScale(), 320f/ScaleHolder.getScale(), font, "", 50, new TextOptions(HorizontalAlign.CENTER), vbom);
		statusText.setColor(0, 0, 0);
		statusText.setVisible(false);
		contentSprite.attachChild(statusText);
		spinner = new UncoloredSprite(0, 0, TextureLoader.getRegion("loadingcircle.png"), vbom);
		spinner.setVisible(false);
		contentSprite.attachChild(spinner);
		
		leaderboardScores = new Array<LeaderboardScore>();
		signInText = new Text(0, 0, FontCache.getFont("an24.fnt"), "SIGN IN WITH GOOGLE TO COMPETE WITH FRIENDS", vbom);
		rewardText = new Text(0, 0, FontCache.getFont("an24.fnt"), String.format("AND GET %d COINS FOR FREE", REWARD_COINS), vbom);
		EntityTints.applyTint(signInText, 0); EntityTints.applyTint(rewardText, 0);
		signInText.setPosition(67f/ScaleHolder.getScale(), 225f/ScaleHolder.getScale());
		rewardText.setPosition(160f/ScaleHolder.getScale(), 353f/ScaleHolder.getScale());
		contentSprite.attachChild(signInText); contentSprite.attachChild(rewardText);
	}
	protected void refresh(boolean force){
		// Each call clears the loaded entries and hides every row and meBar before deciding what
		// to show.
		boolean hasInternet = EntityTints.isOnline(activity);
		playerIndex = -1; leaderboardScores.clear();
		for (int i=0; i<rankNames.length; i++){
			rankNames[i].setVisible(false); scoreTexts[i].setVisible(false);
		}
		meBar.setVisible(false);
		// force=true skips the sign-in prompt even when the player is not signed in; rewardText
		// appears only while the reward is unclaimed.
		if (!activity.isSignedIn() && !force){
			if (PreferenceStore.getInstance().getInt(GPLUS_REWARD_KEY, 0)<=0){
				signInText.setVisible(true); rewardText.setVisible(true);
			}else{
				signInText.setVisible(true); rewardText.setVisible(false);
			}
			signInButton.setVisible(true);
		}else{
			signInButton.setVisible(false);
			signInText.setVisible(false); rewardText.setVisible(false);
			if (!hasInternet){
				showMessage("NO INTERNET CONNECTION", 280f/ScaleHolder.getScale());
			}else{
				showMessage("PLEASE WAIT", 320f/ScaleHolder.getScale());
				spinner.setVisible(true);
				// The spinner is centred horizontally on the status text and sits just above it.
				spinner.setPosition(statusText.getX()+statusText.getWidth()*0.5f-spinner.getWidth()*0.5f,
						statusText.getY()-spinner.getHeight());
				spinner.setRotationCenter(spinner.getWidth()*0.5f, spinner.getHeight()*0.5f);
				// One full turn per second, looped; show() clears these modifiers before its
				// refresh.
				spinner.registerEntityModifier(new LoopEntityModifier(
						new RotationModifier(1f, 0f, 359.9f)));
				// 25 entries are requested so the player can be found among them, but only the
				// first four and the player's own row are drawn.
				activity.loadTopScores(25);
			}
		}
	}
	/**
	 * topListOnly=false means the last entry is the player's separately loaded score. It goes
	 * in the row after the top entries. For example, with 7 entries, rows 0-3 show entries 0-3 and
	 * row 4 shows entry 6.
	 */
	private void showScores(boolean topListOnly){
		statusText.setVisible(false); spinner.setVisible(false);
		int count = leaderboardScores.size;
		int row = 0;
		if (count>0){
			// limit is the smaller of count and 4: with 2 entries it is 2, so rows 0 and 1 are
			// filled and the player's row, if any, becomes row 2.
			int limit = 4>=count?count:4 /*exclusive*/;
			for (int i=0; i<limit; i++){
				showRow(row, leaderboardScores.get(i), i==playerIndex);
				row++;
			}
			if (!topListOnly){
				showRow(row, leaderboardScores.get(count-1), true);
			}else if (playerIndex>=limit){
				// A player among the loaded entries but below the top four gets the fifth row.
				showRow(row, leaderboardScores.get(playerIndex), true);
			}
		}else{ /*count==0*/
			// Reached only when the loaded list is empty.
			showMessage("NO ONE IN YOUR CIRCLES HAS PLAYED\nNINJA REVENGE", 270f/ScaleHolder.getScale());
		}
	}

	@Override
	public void show(Scene targetScene) {
		activity.setSignInCallback(this);
		activity.setScoreListener(this);
		// Leftover status text and spinner rotation from an earlier showing are cleared before the
		// refresh.
		statusText.setVisible(false); spinner.setVisible(false);
		spinner.clearEntityModifiers();
		super.show(targetScene);
		refresh(false);
	}

}
