/*
 * A single shared modal panel, built once by createInstance, that shows either a coin reward or a
 * not-enough-coins offer. Both show paths change the title, message and Yes listener, then call
 * slideIn. slideIn moves two bamboo sprites outward from the centre while onManagedUpdate narrows
 * the clip window to the gap between them, so the panel appears to unroll. The static methods keep
 * returned-coin totals in PreferenceStore, and claimPendingReturn credits pending coins to
 * GameData exactly once.
 */
package com.cydanex.ninja.roa.scene;

import android.graphics.Point;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.ads.PromoteCallback;
import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ClippedEntity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.offers.CoinStoreScene;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.FontCache;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class RewardPanel extends OverlayScene
{
	private final static String RETURN_COIN_KEY = "key_tapjoy_return_coin";
	private final static String PENDING_RETURN_KEY = "key_tapjoy_pending_return";
	
	/**
	 * Stays null until createInstance runs, so getInstance must not be called before that.
	 */
	private static RewardPanel instance;
	
	private UncoloredSprite leftBamboo;
	private UncoloredSprite rightBamboo;
	private RegionSprite titleSprite;
	private Text messageText;
	private UncoloredSprite coinSprite;
	ClippedEntity clipArea;
	
	private ScaleButton yesButton;
	private ScaleButton noButton;
	int panelWidth;
	private int panelHeight;
	
	/**
	 * True only while the right bamboo's slide modifier runs, and set by SlideListener; while it
	 * is true, onManagedUpdate recomputes the clip every frame.
	 */
	boolean moving;
	
	private RewardPanel()
	{
		setBackgroundEnabled(false);
		addDimLayer(this);
		
		VertexBufferObjectManager vbo = RGame.vbo;
		
		Entity group = new Entity();
		
		ITextureRegion bambooRegion = TextureLoader.getRegion("tiny_bamboo.png");
		ITextureRegion bg = TextureLoader.getRegion("bg_revive.png");
		
		panelWidth = (int)bg.getWidth();
		panelHeight = (int)bg.getHeight();
		
		clipArea = new ClippedEntity(0, 0, panelWidth, panelHeight);
		// Shifts the panel right by half a bamboo width and centres it vertically on the bamboo;
		// for example, a 100-high bamboo and a 60-high panel give y = 20.
		clipArea.setPosition(bambooRegion.getWidth() * .5f, (bambooRegion.getHeight() - panelHeight) * .5f);
		group.attachChild(clipArea);
		
		UncoloredSprite background = new UncoloredSprite(0, 0, panelWidth, panelHeight, bg, vbo);
		clipArea.attachChild(background);
		
		titleSprite = new RegionSprite(TextureLoader.getRegion("coin.png"), vbo);
		titleSprite.setY(30 / ScaleHolder.getScale());
		background.attachChild(titleSprite);
		
		messageText = new Text(0, 0, FontCache.getFont("an24.fnt"), "", 80, new TextOptions(HorizontalAlign.CENTER),
				vbo);
		messageText.setY(82 / ScaleHolder.getScale());
		messageText.setColor(0, 0, 0);
		background.attachChild(messageText);
		
		coinSprite = new UncoloredSprite(155 / ScaleHolder.getScale(), 185 / ScaleHolder.getScale(),
				TextureLoader.getRegion("coin.png"), vbo);
		background.attachChild(coinSprite);
		
		leftBamboo = new UncoloredSprite(0, 0, bambooRegion, vbo);
		group.attachChild(leftBamboo);
		
		rightBamboo = new UncoloredSprite(panelWidth, 0, TextureLoader.getRegion("tiny_bamboo.png"), vbo);
		group.attachChild(rightBamboo);
		
		yesButton = new ScaleButton(108 / ScaleHolder.getScale(), panelHeight - 70 / ScaleHolder.getScale(),
				TextureLoader.getRegion("b_yes.png"), vbo);
		yesButton.attachTo(background, this);
		
		noButton = new ScaleButton(251 / ScaleHolder.getScale(), panelHeight - 70 / ScaleHolder.getScale(),
				TextureLoader.getRegion("b_no.png"), vbo);
		noButton.attachTo(background, this);
		noButton.setListener(new RewardNoListener(this));
		
		attachChild(group);
		
		// Centres the group on the camera. With camera width 480, panel 300 and bamboo 20: 240 −
		// (300+40)/2 + 10 = 80.
		group.setPosition(RGame.CAMERA_WIDTH * .5f - (panelWidth + leftBamboo.getWidth() * 2) * .5f + leftBamboo.getWidth() * .5f, RGame.CAMERA_HEIGHT * .5f - leftBamboo.getHeight() * .5f);
	}
	
	public static void createInstance()
	{
		instance = new RewardPanel();
	}
	
	public static RewardPanel getInstance()
	{
		return instance;
	}
	
	@Override
	protected void onManagedUpdate(float dt)
	{
		// Ignores the frame delta it is passed and advances children by GameData's last delta
		// instead.
		super.onManagedUpdate(GameData.getInstance().getLastDelta());
		
		// set clip rect from the bamboo positions.
		if (moving)
		{
			// The visible width is the gap between the bamboos: with panelWidth 300, left at 50
			// and right at 250, clipRight = 50, so the width is 200 starting at x = 50.
			int clipLeft = (int)leftBamboo.getX();
			int clipRight = panelWidth - (int)rightBamboo.getX();
			
			clipArea.setClipWidth(panelWidth - clipLeft - clipRight);
			clipArea.setClipX(clipLeft);
		}
	}
	
	@Override
	public void back()
	{
		clearChildScene();
		
		if (mParentScene != null)
		{
			mParentScene.clearChildScene();
			// Clearing the parent's child scene detaches this panel, so the stored parent
			// reference is dropped unless this panel is still attached.
			if ( !mParentScene.hasChildScene() || mParentScene.getChildScene() != this)
				mParentScene = null;
		}
	}
	
	public boolean showRewardIfPending(Scene parent)
	{
		// Claiming credits the coins at once, before the panel is shown; a result of 0 means
		// nothing is shown and false is returned.
		int coins = claimPendingReturn();
		
		if (coins > 0)
		{
			titleSprite.setTextureRegion(TextureLoader.getRegion("h_congratulation.png"));
			titleSprite.setX((panelWidth - titleSprite.getWidth()) * .5f);
			
			messageText.setText(String.format("YOU HAVE RECEIVED\n    %s\nCHECK OUT MORE FREE COINS?", coins));
			messageText.setX((panelWidth - messageText.getWidth()) * .5f);
			
			coinSprite.setVisible(true);
			coinSprite.setPosition(154 / ScaleHolder.getScale(), 116 / ScaleHolder.getScale());
			
			yesButton.setListener(new RewardListener(this));
			
			slideIn(parent);
			
			return true;
		}
		
		return false;
	}
	
	public void showNotEnoughCoins(Scene parent, int coins, PromoteCallback callback)
	{
		titleSprite.setTextureRegion(TextureLoader.getRegion("h_not_enough_coins.png"));
		titleSprite.setX((panelWidth - titleSprite.getWidth()) * .5f);
		
		// The returned point carries the offer index in x and the coin amount quoted in the
		// message in y.
		Point p = CoinStoreScene.pointForCoins(coins);
		int offerIndex = p.x;
		
		messageText.setText(String.format("YOU NEED %s MORE COINS\nTO COMPLETE YOUR PURCHASE.\nBUY %s COINS NOW?",
				String.valueOf(coins), String.valueOf(p.y)));
		messageText.setX((panelWidth - messageText.getWidth()) * .5f);
		
		coinSprite.setVisible(false);
		
		yesButton.setListener(new PurchaseListener(this, offerIndex, callback));
		
		slideIn(parent);
	}
	
	private void slideIn(Scene parent)
	{
		// The clip stays fixed until SlideListener reports that the slide has started.
		moving = false;
		
		leftBamboo.setX(panelWidth * .5f - leftBamboo.getWidth());
		rightBamboo.setX(panelWidth * .5f);
		
		// With the bamboos meeting at the centre, the window is one bamboo wide: with panelWidth
		// 300 and bamboo 20, left = 130 and right = 150, so the width is 20 and clip x = 140.
		int clipLeft = (int)leftBamboo.getX();
		int clipRight = panelWidth - (int)rightBamboo.getX();
		
		clipArea.setClipWidth(panelWidth - clipLeft - clipRight);
		clipArea.setClipX(clipLeft + (int)(leftBamboo.getWidth() * .5));
		
		// Parent keeps drawing but stops updating and receiving touches while the panel is open.
		parent.setChildScene(this, false, true, true);
		
		leftBamboo.clearEntityModifiers();
		rightBamboo.clearEntityModifiers();
		
		leftBamboo.registerEntityModifier(new MoveXModifier(
				.75f, leftBamboo.getX(), 0, EaseBounceOut.getInstance()));
		
		// Both slides last 0.75 s, so only the right one carries SlideListener to mark the start
		// and end of the movement.
		rightBamboo.registerEntityModifier(new MoveXModifier(
				.75f, rightBamboo.getX(), panelWidth, new SlideListener(this), EaseBounceOut.getInstance()));
	}
	
	public static int addReturnCoins(int coins)
	{
		// A non-positive amount leaves the stored total unchanged and returns it.
		if (coins <= 0)
			return getReturnCoin();
		
		coins += getReturnCoin();
		// Stored 5 plus 3 gives 8, which is written back and then read again to be returned.
		PreferenceStore.getInstance().putInt(RETURN_COIN_KEY, coins, true);
		
		return getReturnCoin();
	}
	
	private static int getPendingReturn()
	{
		return PreferenceStore.getInstance().getInt(PENDING_RETURN_KEY, 0);
	}
	
	public static int claimPendingReturn()
	{
		int n = getPendingReturn();
		if (n > 0)
		{
			// Zeroed before GameData.addCoins is called, so a repeat call returns 0 rather
			// than granting again.
			PreferenceStore.getInstance().putInt(PENDING_RETURN_KEY, 0, true);
			GameData.getInstance().addCoins(n, true);
		}
		else
		{
			// With nothing pending, a balance check is requested instead.
			TapjoyManager.checkBalance(false);
		}
		
		return n;
	}
	
	public static void setReturnState(int pendingReturn, int returnCoin)
	{
		PreferenceStore.getInstance().putInt(RETURN_COIN_KEY, returnCoin, true);
		// Pending amounts add up (10 stored plus 5 gives 15), while the return-coin total is
		// overwritten.
		PreferenceStore.getInstance().putInt(PENDING_RETURN_KEY, getPendingReturn() + pendingReturn, true);
	}
	
	private static int getReturnCoin()
	{
		return PreferenceStore.getInstance().getInt(RETURN_COIN_KEY, 0);
	}
}
