/*
 * Runs the main gameplay screen. initScene builds the layered world, the hero, the object pools,
 * the HUD and every menu scene once. After that the screen moves between play, pause, shop,
 * game-over, cutscene and tutorial by swapping the child scene drawn over it. changeState and
 * showShopMenu record the mode in the static currentState and clear updatesEnabled; STATE_PLAYING
 * and showTutorialScene turn world updates back on. Each frame, onManagedUpdate scales time for
 * the slow-down or speed-up ramp, updates the children, and feeds the touch hold time to the hero,
 * whose callbacks report death, hurt, speed and view offset. Every other method uses objects that
 * initScene creates, so it must run first.
 */
package com.cydanex.ninja.roa.scene;

import android.opengl.GLES20;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteScene;
import com.cydanex.ninja.common.ads.TapjoyManager;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.controls.SceneControl;
import com.cydanex.ninja.roa.controls.ValueControl;
import com.cydanex.ninja.roa.effects.ArrowEffects;
import com.cydanex.ninja.roa.effects.BloodEffects;
import com.cydanex.ninja.roa.effects.BridgeEffects;
import com.cydanex.ninja.roa.effects.EffectPool;
import com.cydanex.ninja.roa.effects.EnemyPool;
import com.cydanex.ninja.roa.effects.ExplosionPool;
import com.cydanex.ninja.roa.effects.HousePool;
import com.cydanex.ninja.roa.effects.KillTextEffects;
import com.cydanex.ninja.roa.effects.LeaderboardPopups;
import com.cydanex.ninja.roa.effects.ShadowPool;
import com.cydanex.ninja.roa.effects.StonePool;
import com.cydanex.ninja.roa.sprite.EffectAtlas;
import com.cydanex.ninja.roa.sprite.McEffectSprite;
import com.cydanex.ninja.roa.sprite.Popup;
import com.cydanex.ninja.roa.hud.FadingSprite;
import com.cydanex.ninja.roa.hud.GameHud;
import com.cydanex.ninja.roa.hud.ToggleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.PowerUpManager;
import com.cydanex.ninja.roa.powerup.skill.BladeFurySkill;
import com.cydanex.ninja.roa.powerup.skill.OmnislashSkill;
import com.cydanex.ninja.roa.powerup.skill.ShadowClonesSkill;
import com.cydanex.ninja.roa.item.Projectile;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.offers.RevivePanel;
import com.cydanex.ninja.roa.scroll2.AutoScrollLayer;
import com.cydanex.ninja.roa.scroll2.ParallaxLayer;
import com.cydanex.ninja.roa.spawn.ObstacleSpawner;
import com.cydanex.ninja.roa.stage.Archer;
import com.cydanex.ninja.roa.stage.Decor;
import com.cydanex.ninja.roa.stage.Hero;
import com.cydanex.ninja.roa.stage.Obstacle;
import com.cydanex.ninja.roa.stage.ScrollingTiles;
import com.cydanex.ninja.roa.stage.Bridge;
import com.cydanex.ninja.roa.util.JsonCache;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.TimeManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * Registers itself as its own scene touch listener. initScene also hands it to the hero as
 * listener and screen view, so the overridden callbacks below run from hero code as well as from
 * this class.
 */
public class GameScene extends Scene implements SceneControl, ValueControl, IOnSceneTouchListener{
	public static final int STATE_PLAYING = 0;
	public static final int STATE_NONE =-1;
	public static final int STATE_PAUSE = 4;
	public static final int STATE_LEVEL_SELECT =5;	
	public static final int STATE_OPTIONS =6;

	public static final int STATE_TRANSITION = 8;
	public static final int STATE_PAUSED = 9;
	public static final int STATE_GAME_OVER = 10;
	public static final int STATE_CUTSCENE = 14;
	public static final int STATE_SHOP = 15;
	public static final int STATE_RESUMING = 16;
	public static final int STATE_REVIVE_OFFER = 17;
	
	public static final int STATE_INTRO = 1;
	public static final int STATE_COUNTDOWN = 2;
	public static final int STATE_FIGHT = 3;
	public static final int STATE_RETRY = 4;
	public static final int STATE_MAP = 5;
	
	private static final int DEFAULT_LEVEL =5; 
	
	
	/**
	 * Cleared while a tutorial step is shown and set again by resetRound, beginRun and the end of
	 * the tutorial; other code reads it through isInputEnabled.
	 */
	private boolean inputEnabled = true;
	/**
	 * Parallax strips: far holds the house backdrop and near holds the wall and ground. Both take
	 * the game speed through setSpeed in beginRun and setScrollSpeed.
	 */
	AutoScrollLayer farLayers, nearLayers;
	private CountdownScene countdownScene;
	private Hero player;
	public Hero getPlayer() {
		return player;
	}

	ObstacleSpawner obstacleSpawner;
	
	private GameData gameData;
	private GameHud hud;
	/**
	 * Static, so every GameScene shares one state value, and getCurrentState can read it without
	 * an instance.
	 */
	static int currentState;	
	private UncoloredSprite houseSprite;
	private ScrollingTiles backgroundSprite;
	private McEffectSprite mcEffect;
	private FadingSprite bloodOverlay;
	private Entity gameLayer, foregroundLayer;
	RevivePanel revivePanel;
	/**
	 * When false, onManagedUpdate passes real time straight through, with no ramp, no timer update
	 * and no hold tracking.
	 */
	private boolean updatesEnabled;
	private boolean wasOnGround;
	/**
	 * At most one ramp applies per frame; if both flags are set, the slow-down wins because it is
	 * checked first.
	 */
	private boolean slowingDown,speedingUp;
	private float slowElapsed,speedElapsed;
	/**
	 * Gesture state for one touch, set on action down. holdingTouch lets onManagedUpdate
	 * accumulate holdTime until a release or a swipe clears it.
	 */
	private boolean holdingTouch;
	private boolean swipeTriggered;
	private float holdTime;
	private float touchStartY;
	private float touchStartHeroY;
	private boolean swipeAllowed;
	/**
	 * Gates every touch in onSceneTouchEvent; gotoTutorialStep turns it off and then back on only
	 * for the steps that expect input.
	 */
	private boolean touchEnabled;
	/**
	 * The tutorial step last passed to gotoTutorialStep; showTutorialScene and the touch handler
	 * both branch on it.
	 */
	private int tutorialStep;
	
	private boolean firstPlay = true;
	private boolean showTutorial = false;
	/**
	 * Set by tutorial steps 2 and 3 and cleared once a touch lands while the hero is rolling, so
	 * step 4 is scheduled only once.
	 */
	private boolean waitingForTutorial;
	/**
	 * Rest positions for the background and the house. setViewOffset adds a share of the vertical
	 * offset to them, and resetScreenOffsets returns to them.
	 */
	private float backgroundBaseY=-10/ScaleHolder.getScale();
	private float houseBaseY=190/ScaleHolder.getScale();
	
	
	private ReviewAndLikeScene reviewAndLikeScene;
	private PauseMenuPanel pauseMenuPanel;
	private TutorialScene tutorialScene;
	private GameOverScene gameOverScene;
	private OptionsScene optionsScene;
	private CutsceneScene cutsceneScene;
	private MainMenuScene mainMenuScene;
	private ShopMenuScene shopMenuScene;
	

	public Scene getCountdownScene()
	{
		return countdownScene;
	}
	
	public Scene getTutorialScene() {
		return tutorialScene;
	}

	public boolean isShowTutorial() {
		return showTutorial;
	}

	public MainMenuScene getMainMenuScene() {
		return mainMenuScene;
	}

	
	public GameScene() 
	{
		super();
		// Binding on action down keeps later moves and the release going to the listener or area
		// that took the press, even when the finger leaves it.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		setOnAreaTouchTraversalFrontToBack();
		// The tutorial is on unless the stored flag is false; gotoTutorialStep writes false once
		// the last step is passed.
		showTutorial = PreferenceStore.getInstance().getBoolean("NINJAI_SHOW_TUTORIAL", true);
		this.setOnSceneTouchListener(this);
		// Stays STATE_NONE until a changeState or showShopMenu call, so the banner call in
		// setChildScene is skipped before that.
		currentState =STATE_NONE;	
		
	}
	
	
	
	public void setCurrentState(int state)
	{
		currentState = state;
	}

	public IEntity getGameLayerChild(int i)
	{
		return gameLayer.getChildByIndex(i);
	}
	public static int getCurrentState()
	{
		return currentState;
	}
	
	public void startSlowDown() 
	{
		slowingDown = true;
		slowElapsed = 0f;
	}
	
	
	public void setSlowingDown(boolean slowing) {
		this.slowingDown = slowing;
		slowElapsed = 0;
	}



	public void setSpeedingUp(boolean speedingUp) {
		
		this.speedingUp = speedingUp;
		speedElapsed = 0;
	}



	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Boost time runs even while world updates are off. It is skipped while
		// GameData.getInstance() returns null, for example before initScene has called
		// GameData.create.
		if(GameData.getInstance() != null)
			GameData.getInstance().updateBoost(pSecondsElapsed);
		
		if(updatesEnabled)
		{
			float dt =pSecondsElapsed;
			// The factor is computed before slowElapsed grows, and growth stops once slowElapsed
			// reaches 0.25. At 60 fps (about 0.0167 s per frame) time runs at 1.0, 0.967, 0.933
			// and so on, settling just under half speed after about 16 frames.
			if(slowingDown) 	
			{
				dt*=(1-slowElapsed*2);
				if(slowElapsed < .25)
						slowElapsed +=pSecondsElapsed;
			}
			else if(speedingUp) 	
			{
				// The mirror ramp: speedElapsed stops growing at 0.5, so the time factor climbs
				// from 1 to about 2.
				dt*=(1+speedElapsed*2);
				if(speedElapsed < .5f)
						speedElapsed +=pSecondsElapsed;
			}
			// Game timers freeze once the hero's health is zero, while the scene itself keeps
			// updating with the scaled time.
			if(player.getHealth() > 0)
				gameData.updateTimers(dt);
			// Children, update handlers and child scenes all get the scaled dt, so a slow-down
			// slows the hero, the pools and the spawner together.
			super.onManagedUpdate(dt);
			
			// Hold time uses real seconds rather than the scaled dt, so a press lasts the same in
			// slow motion.
			if(holdingTouch )
			{
				holdTime +=pSecondsElapsed;
				player.handleJumpInput(holdTime);
			}
		}
		else 
			super.onManagedUpdate(pSecondsElapsed);
	}
	
	@Override
	public void setChildScene(Scene childScene, boolean modalDraw,
			boolean modalUpdate, boolean modalTouch) 
	{
		super.setChildScene(childScene, modalDraw, modalUpdate, modalTouch);
		// currentState is read after the child is set. changeState updates it first, so the new
		// state decides the banner, and the tutorial scene never moves the banner.
		if(currentState != STATE_LEVEL_SELECT && currentState !=STATE_NONE&& childScene != tutorialScene)
			AdManager.setBannerPosition(4);
	}
	
	public void initScene()
	{	
		StatisticsManager.init((MainActivity) RGame.getGameContext());
		// GameData must exist before anything below, because the scrolling layers read their
		// starting speed from it.
		gameData =GameData.create();	
		gameData.setScene(this);
		TapjoyManager.setCallback(new TapjoyReturnBridge(this));
		backgroundSprite = new GameBackgroundTiles(this, 1,TextureLoader.getRegion("bg_2.png"), RGame.vbo);
		backgroundSprite.setScaleCenter(0f, 0f);
		backgroundSprite.setScale(2);
		// Attach order sets the draw order, back to front: background, far layers,
		// foregroundLayer, gameLayer, the point effect, the blood overlay, the HUD, and fadeRect
		// on top.
		attachChild(backgroundSprite);
		farLayers = new AutoScrollLayer(gameData.getSpeed());
		houseSprite = new UncoloredSprite(0, 50/ScaleHolder.getScale(),
				TextureLoader.getRegion("house_bg2.png"), RGame.vbo);
		houseSprite.setScaleCenter(0,0);
		houseSprite.setScale(2);
		// The factor is the layer's share of the scroll speed: the house moves at 2% of it, the
		// wall at half and the ground at full speed.
		farLayers.addShape(new ParallaxLayer.TiledShape(-.02f,houseSprite));
		attachChild(farLayers);
		foregroundLayer = new Entity();
		attachChild(foregroundLayer);
		gameLayer = new Entity();
		attachChild(gameLayer);
		nearLayers = new AutoScrollLayer(gameData.getSpeed());
		nearLayers.addShape(new ParallaxLayer.TiledShape(-.5f, 
				new UncoloredSprite(0, RGame.CAMERA_HEIGHT - 275/ScaleHolder.getScale(),
						TextureLoader.getRegion("wall.png"), RGame.vbo)));

		nearLayers.addShape(new ParallaxLayer.TiledShape(-1, 
				new UncoloredSprite(0, RGame.CAMERA_HEIGHT - 53/ScaleHolder.getScale(),
						TextureLoader.getRegion("ground.png"), RGame.vbo)));
		gameLayer.attachChild(nearLayers);
	
		// After nearLayers at index 0, five empty entities fill indices 1 to 5. getGameLayerChild
		// addresses the pools by these indices, so inserting a child here shifts every layer
		// below.
		for(int i =0 ; i<5;i++) 
			gameLayer.attachChild(new Entity());
		
		StonePool.init(foregroundLayer);
		// Index 2 holds bridges and houses, 3 the hero, enemies, effects and shadows, 4 the
		// arrows, 1 the leaderboard popups, and 5 a second bridge layer.
		BridgeEffects.init(getGameLayerChild(2),getGameLayerChild(5));
		HousePool.init(getGameLayerChild(2));
		
		LeaderboardPopups.init(getGameLayerChild(1));
	    ArrowEffects.init(getGameLayerChild(4));
		KillTextEffects.init(this,RGame.vbo);
		
		// One sprite batch drawn on layer 3. The EffectAtlas built on it is shared by the enemy,
		// effect and shadow pools and the hero, so the batch must be attached before any of them
		// draw.
		mcEffect = new McEffectSprite(TextureLoader.loadTiles("mc.xml").get(0).getTexture(), 1000, RGame.vbo);
		getGameLayerChild(3).attachChild(mcEffect);
		EffectAtlas atlas = new EffectAtlas(mcEffect, TextureRegionFactory.extractFromTexture(
				TextureLoader.loadTiles("mc.xml").get(0).getTexture(), 0, 0, 1, 1), RGame.vbo);
		EnemyPool.init(getGameLayerChild(3), atlas);
		EffectPool.init(getGameLayerChild(3), atlas);
		player = new Hero(atlas, getGameLayerChild(3));
		
		player.setDefinition(JsonCache.getJson("gfx/game/mc.json"), TextureLoader.loadTiles("mc.xml"));
		player.loopAnimation("run");
		player.setPosition(150, 320);
		// With the tutorial on, the hero is told a landing is pending. startRunning then starts
		// the tutorial instead of the spawner.
		player.setLandPending(showTutorial);
		getGameLayerChild(3).attachChild(player);	
		McEffectSprite pointEffect = new McEffectSprite(
				TextureLoader.getRegion("pts_0.png").getTexture(), 1000, RGame.vbo);
		attachChild(pointEffect);
		ExplosionPool.init(pointEffect, RGame.vbo);
		bloodOverlay = new FadingSprite(0,0, TextureLoader.getRegion("blood.png"), RGame.vbo);
		// Scaled to the camera width and centred on screen, then kept hidden at alpha 0 until
		// onHeroHurt fades it in.
		bloodOverlay.setScale(RGame.CAMERA_WIDTH/bloodOverlay.getWidth());
		bloodOverlay.setPosition(RGame.CAMERA_WIDTH*.5f -bloodOverlay.getWidth()*.5f,
				RGame.CAMERA_HEIGHT*.5f - bloodOverlay.getHeight()*.5f);
		bloodOverlay.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bloodOverlay.attachTo(this);
		bloodOverlay.setVisible(false);
		bloodOverlay.setAlpha(0);
		BloodEffects.init(this, RGame.vbo);
	    hud = new GameHud(this,player);
	    StatisticsManager.getInstance().setListener(hud);
	    attachChild(hud);
	    gameData.setUiListener(hud);
	    RewardPanel.createInstance();
		player.setHud(hud);
		player.setListener(this);
		player.setScreenView(this);
		ShadowPool.init(getGameLayerChild(3), atlas);
		// Registered as an update handler, so the spawner runs on the same scaled dt as the rest
		// of the scene.
		obstacleSpawner = new ObstacleSpawner();
		registerUpdateHandler(obstacleSpawner);
		// Every menu scene is built once here and reused; changeState only shows or hides them.
		mainMenuScene = new MainMenuScene();
		mainMenuScene.buildMenu(this);
		optionsScene = new OptionsScene();
		optionsScene.build(this,mainMenuScene);
		pauseMenuPanel = new PauseMenuPanel();
		pauseMenuPanel.build(this);
		
		gameOverScene = new GameOverScene((MainActivity) RGame.getGameContext());
		gameOverScene.setup(this);
		reviewAndLikeScene= new ReviewAndLikeScene();
		cutsceneScene = new  CutsceneScene();
		cutsceneScene.build(this);

		shopMenuScene = new ShopMenuScene();
		shopMenuScene.buildScene(this);
		
		revivePanel = new RevivePanel(this);
		revivePanel.setListener(player);
		
		countdownScene = new CountdownScene();
		countdownScene.setUp(this);	
	
		tutorialScene = new GameTutorialScene(this, showTutorial);
		TutorialScene.setInstance(tutorialScene);
		
		PromoteScene.init();
		// Starts as opaque black over everything, so the screen stays dark until beginRun fades it
		// out.
		fadeRect = new Rectangle(0,0,RGame.CAMERA_WIDTH,RGame.CAMERA_HEIGHT,RGame.vbo);
		fadeRect.setColor(0,0,0);
		fadeRect.setAlpha(1);
		attachChild(fadeRect);
	}

	public void changeState(int state) {
		
		// Every state change turns off the slow-down and world updates; only the STATE_PLAYING
		// case turns updates back on. States without a case, such as STATE_TRANSITION or
		// STATE_REVIVE_OFFER, only record the value and freeze the world.
		currentState = state;
		slowingDown =false;
		updatesEnabled=false;
		switch (state)
		{
		// Plays sound 0 at half volume and hides the banner. No child scene stays, so touches
		// reach the game again.
		case STATE_PLAYING:
			clearChildScene();
			player.pauseRunSound();
			SoundPlayer.playSound(0, .5f);
			updatesEnabled=true;
			player.resumeRunSound();
			AdManager.hideBanner();
			break;
		// The countdown is modal for update and touch, so the world stays frozen under it until it
		// finishes.
		case STATE_RESUMING:
			clearChildScene();
			countdownScene.startCountdown();
			setChildScene(countdownScene, false, true,true);
			break;
		case STATE_PAUSE:
			clearChildScene();
			player.pauseRunSound();
			// Returns every pool and counter to its start state, ready for beginRun.
			resetRound();
			break;
		case STATE_LEVEL_SELECT:	
			AdManager.hideBanner();
			clearChildScene();
			player.pauseRunSound();
			mainMenuScene.attachTo(this);
			break;
		// This case does not clear the current child scene. The options screen is shown over the
		// level-select scene.
		case STATE_OPTIONS:
			mainMenuScene.resetChildScene();
			optionsScene.show(mainMenuScene);
			break;
		case STATE_PAUSED:
			clearChildScene();
			player.pauseRunSound();
			pauseMenuPanel.show(this);
			break;
		case STATE_GAME_OVER:
			clearChildScene();
			player.pauseRunSound();
			// The promote ads show only when the review-and-like scene declines to appear; the
			// game-over scene is shown in both cases.
			if(!reviewAndLikeScene.showIfEligible(gameOverScene))
				AdManager.showPromoteAds(RGame.getGameContext(), true);
			gameOverScene.show(this);
			break;
		// Modal for update and touch, so play stays frozen under the cutscene.
		case STATE_CUTSCENE:
			clearChildScene();
			player.pauseRunSound();
			cutsceneScene.playCutscene();
			setChildScene(cutsceneScene, false,true,true);
			AdManager.hideBanner();
			break;
		case STATE_SHOP:
			clearChildScene();
			player.pauseRunSound();
			shopMenuScene.show();
			setChildScene(shopMenuScene, false,true,true);
			break;
			
		}
		
	}
	/**
	 * Both paths record STATE_SHOP. From level select, the shop menu is nested under
	 * mainMenuScene; otherwise it replaces the current child scene.
	 */
	public void showShopMenu(int fromState,int tab) {
		// Here mainMenuScene becomes this scene's child with modal draw, and the shop becomes its
		// child, so the menu stays on screen under the shop.
		if(fromState==STATE_LEVEL_SELECT)
		{
			slowingDown=false;
			updatesEnabled = false;
			currentState = STATE_SHOP;
			clearChildScene();
			player.pauseRunSound();
			mainMenuScene.resetChildScene();
			setChildScene(mainMenuScene, true, true,true);
			shopMenuScene.open(tab);
			mainMenuScene.setChildScene(shopMenuScene, false, true,true);
		}
		else
		{
			clearChildScene();
			currentState = STATE_SHOP;
			slowingDown=false;
			updatesEnabled = false;
			player.pauseRunSound();
			shopMenuScene.open(tab);
			setChildScene(shopMenuScene, false, true,true);
		}
		// Opening the shop syncs the server time when a sync is due, as ShopMenuScene.show does.
		if (TimeManager.getInstance().isNeedSync()) {
			TimeManager.getInstance().fetchTime();
		}
	}
	
	/**
	 * Does not touch the hero's stats or the scroll speed; beginRun sets those again before the
	 * next run.
	 */
	public void resetRound()
	{
		inputEnabled = true;
		hud.setButtonsEnabled(true, 0,3,2,1);
		StatisticsManager.getInstance().resetRun();
		revivePanel.hideAll();
		gameData.reset();
		player.setOffset(0, 0);
		obstacleSpawner.setState(ObstacleSpawner.STATE_NONE);
		hud.reset();
		ExplosionPool.getInstance().freeAll();
		BloodEffects.getInstance().releaseAll();
		ArrowEffects.getInstance().releaseAll();
		HousePool.getInstance().freeAll();
		BridgeEffects.getInstance().releaseAll();
		EnemyPool.getInstance().freeAll();
		ShadowPool.getInstance().releaseAll();
		StonePool.getInstance().releaseAll();
		LeaderboardPopups.getInstance().removeAll();
		KillTextEffects.getInstance().releaseAll();
	}
	/**
	 * Full-screen black rectangle used for the fade-in at the start of each run.
	 */
	Rectangle fadeRect;
	
	@SuppressWarnings("deprecation")
	public void beginRun()
	{
		// Fades from black to clear over half a second; HideModifierListener runs when the fade
		// ends.
		fadeRect.setVisible(true);
		fadeRect.setIgnoreUpdate(false);
		fadeRect.setAlpha(1);
		fadeRect.registerEntityModifier(new AlphaModifier(.5f, 1, 0,
				new HideModifierListener(this)));
		inputEnabled=true;
		// The run is marked not running here. startRunning later sets it on, or keeps it off for
		// the tutorial.
		GameData.getInstance().setRunning(false);
		touchEnabled= true;
		hud.setPauseEnabled(true);
		// Reloads the hero definition and applies current stats each run, so upgrades bought in
		// the shop take effect.
		player.setDefinition(JsonCache.getJson("gfx/game/mc.json"), TextureLoader.loadTiles("mc.xml"));
		PowerUpManager heroData = gameData.getHeroData();
		player.applyStats(heroData);
		player.clearArmor();
		
		hud.reset();
		// The three skill slots follow a fixed order: shadow clones, then omnislash, then blade
		// fury.
		ShadowClonesSkill shadowClones = player.getStats().getShadowClonesSkill();
		OmnislashSkill omnislash = player.getStats().getOmnislashSkill(); 
		BladeFurySkill bladeFury = player.getStats().getBladeFurySkill();

		hud.bindSkill1(shadowClones);
		hud.bindSkill2(omnislash);
		hud.bindSkill3(bladeFury);
		player.setDepth(1000, true);
		backgroundSprite.setPosition(0, 0);
		backgroundSprite.reset();
		
		// Same conversion as setScrollSpeed: the background moves at -0.0005 of the game speed,
		// for example -0.2 at speed 400.
		backgroundSprite.setSpeed(-gameData.getSpeed() * 0.0005f);
		farLayers.setSpeed(gameData.getSpeed());
		nearLayers.setSpeed(gameData.getSpeed());
		EnemyPool.getInstance().setHero(player);

		resetScreenOffsets();
		player.plunge();
		StatisticsManager.getInstance().onGamePlayed();
		MainActivity ctx = (MainActivity) RGame.getGameContext();
		String playerID = "";
		// If no player is signed in, or the lookup throws, the exception is dropped and playerID
		// stays empty for the score load.
		try {
			playerID = ctx.getSignedInPlayer().getPlayerId();
		}
		catch(Exception e){};
		LeaderboardPopups.getInstance().loadScores(ctx.getCircleScores(), playerID);
		// firstPlay starts true on each new GameScene, so its first beginRun plays the cutscene.
		// Later calls refresh the daily hunt and go straight to STATE_PLAYING.
		if(firstPlay)
		{
			firstPlay = false;
			PreferenceStore.getInstance().putBoolean("NINJAI_IS_FIST_PLAY", false, true);
			changeState(STATE_CUTSCENE);
		}
		else 
		{
			StatisticsManager.getInstance().getDailyHunt().refreshState();
			changeState(STATE_PLAYING);
		}
	}

	public void onScreenShown() {
		
	}

	public void onScreenHidden() {
		
	}

	public void setSelectedSkill( int skill)
	{
		GameData.getInstance().getHeroData().setSelectedSkill(skill);
	}
	
	/**
	 * In the tutorial the pause menu is shown without changeState, so currentState is left as it
	 * was. Outside it, the pause menu is refused while the hero is dead.
	 */
	public void openPauseMenu()
	{
		if(showTutorial) 
		{
			clearChildScene();
			player.pauseRunSound();
			pauseMenuPanel.show(this);
			setChildScene(pauseMenuPanel, false, true,true);	
			// Freezes the world directly, because changeState is not called on this path.
			updatesEnabled = false;
		}
		else if(!player.isInState(Hero.STATE_DEAD)) {
			changeState(STATE_PAUSED);
		}
	}
	
	public void showTutorialScene()
	{
	
		// Turns world updates on and shows the tutorial scene for the current step. Steps 5, 7, 8
		// and 10 are modal for update and freeze the game under it; the others let it keep
		// running. Step 11 and unlisted steps only clear the child scene.
		if(showTutorial) 
		{
			updatesEnabled =true;
			clearChildScene();
			switch (tutorialStep) 
			{
			case 1:
				setChildScene(tutorialScene, false, false,false);
				break;
			case 2:
				
				setChildScene(tutorialScene, false, false, false);
				break;
			case 3:
				
				setChildScene(tutorialScene, false, false, false);
				break;
			case 4:
				
				setChildScene(tutorialScene, false, false, false);
				break;
			case 5:
				
				setChildScene(tutorialScene,false, true,false);
				break;
			case 6:
				
				setChildScene(tutorialScene, false, false, false);
				break;
			case 7:
	
				setChildScene(tutorialScene,false, true,false);
				break;
			case 8:
	
				setChildScene(tutorialScene,false, true,false);
				break;
			case 9:
				setChildScene(tutorialScene,false, false,false);
				break;
			case 10:
				setChildScene(tutorialScene, false, true,false);
				break;
			case 12:
				setChildScene(tutorialScene, false, false,false);
				break;
			
			default:
				break;
			}
		}
	}
	
	/**
	 * Sets every live pooled object moving left at speed. Near stones (kind 3 or less) move at a
	 * quarter of that, far ones 5%, and leaderboard popups half. Arrows add their own
	 * angle-based drift to the game speed.
	 */
	@Override
	public void setScrollSpeed(float speed) {
		backgroundSprite.setSpeed(-speed * 0.0005f);
		farLayers.setSpeed(speed);
		nearLayers.setSpeed(speed);
		// Velocities are negative, so objects move left. For example, at speed 400 enemies, houses
		// and bridges get -400, near stones -100, far stones -20, popups -200, and the background
		// -0.2.
		float frameSpeed = -speed ;
		for(Archer enemy : EnemyPool.getInstance().getLiveEnemies())
		{
			enemy.setVelocityX(frameSpeed);
		}
		
		for(Obstacle obs : HousePool.getInstance().getActive())
		{
			obs.setVelocityX(frameSpeed);
		}
		
		for(Bridge bridge : BridgeEffects.getInstance().getActive())
		{
			bridge.setVelocityX(frameSpeed);
		}
		
		for(Decor rock : StonePool.getInstance().getActive())
		{
			// Kinds 3 and below move at a quarter of the scroll speed; every higher kind moves at
			// 5%.
			if(rock.getKind() <=3)
				rock.setVelocityX(frameSpeed/4);
			else rock.setVelocityX(frameSpeed * .05f);
		}
		
		for(Projectile arrow : ArrowEffects.getInstance().getActive())
		{
			// Uses GameData's current speed, not the speed argument. An arrow at angle 0 gets
			// -(Projectile.speed + game speed).
			float speedX = -Projectile.speed*MathUtils.cosDeg(arrow.getAngle())-GameData.getInstance().getSpeed();
			arrow.setVelocityX(speedX);
		}
		
		for(Popup lb : LeaderboardPopups.getInstance().getPopups()) {
			lb.setVelocityX(frameSpeed*0.5f);
		}
		// During boost time the hero's animation rate is scaled by the same multiplier, so the run
		// cycle matches the faster scroll.
		if(gameData.hasBoostTime())
			player.setAnimationSpeed(player.getBaseSpeed() * gameData.getSpeedMultiplier());
	}

	@Override
	public void onHeroDied() 
	{

		// Spawning stops and the slow-motion ramp starts before the round is reset.
		obstacleSpawner.setState(ObstacleSpawner.STATE_NONE);
		startSlowDown();
		hud.setButtonsEnabled(false, 0,3,2,1);
		// Clears earlier scene modifiers, so only this delay drives the reset 0.4 seconds later.
		clearEntityModifiers();
		
		registerEntityModifier(new DelayModifier(.4f, new ResetModifierListener(this)));
	
	}


	@Override
	public void onHeroHurt() 
	{
		hud.showHurtFace();
		bloodOverlay.fadeIn();
		// Three to six blood particles spawn. Each one picks, with even chance, a band along the
		// top or bottom edge (inset 30 to 100, x kept 100 from the sides) or a band along the left
		// or right edge, all divided by the display scale.
		int numbParticles = MathUtils.random(3, 6);
		for(int i = 0; i < numbParticles ; i++)
		{
			float x=0,y=0;
			if(MathUtils.randomBoolean())
			{
				x = MathUtils.random(100/ScaleHolder.getScale(), RGame.CAMERA_WIDTH - 100/ScaleHolder.getScale());
				if(MathUtils.randomBoolean()) 
					y = MathUtils.random(30/ScaleHolder.getScale(), 100/ScaleHolder.getScale());
				else 
					y = MathUtils.random(RGame.CAMERA_HEIGHT-100/ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 30/ScaleHolder.getScale());
				
			}
			else 
			{
				y = MathUtils.random(30/ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 30/ScaleHolder.getScale());
				if(MathUtils.randomBoolean()) 
					x = MathUtils.random(30/ScaleHolder.getScale(), 100/ScaleHolder.getScale());
				else 
					x = MathUtils.random(RGame.CAMERA_WIDTH-100/ScaleHolder.getScale(), RGame.CAMERA_WIDTH - 30/ScaleHolder.getScale());
			}
			BloodEffects.getInstance().spawn(x, y);
		}
	}

	@Override
	public void resumeRun()
	{
		// Sets the state directly rather than through changeState, so the current child scene and
		// updatesEnabled are left as they are.
		currentState= STATE_PLAYING;
		hud.setButtonsEnabled(false, 0,3,2,1);
		// The spawner enters state 3 with a two-second slowdown, and the skill buttons are
		// disabled as on death.
		obstacleSpawner.setState(3);
		obstacleSpawner.startSlowdown(2);
	
		clearEntityModifiers();
		player.clearEntityModifiers();
		slowingDown = false;
		player.applyStats(gameData.getHeroData());
		// Pushes the current speed to every live pooled object, since the objects still on screen
		// were slowed when the hero died.
		setScrollSpeed(gameData.getSpeed());
		player.resetToRun();
		player.startSkill3Quick();
		player.setOffset(0, 0);
		player.setX(Hero.spawnX);
		hud.setHealth(1);
	
	}


	@Override
	public void switchSlowingDown(boolean loop)
	{
		// The ramp restarts from zero only when the flag changes. Repeated calls with the same
		// value keep the ramp's progress.
		if(slowingDown != loop)
		{
			slowingDown = loop;
			slowElapsed=0;
		}
	}


	/**
	 * Same as switchSlowingDown, but for the speed-up ramp.
	 */
	@Override
	public void switchSpeedingUp(boolean muted)
	{
		// The speed-up ramp restarts the same way, only when the flag changes.
		if(speedingUp != muted)
		{
			speedingUp = muted;
			speedElapsed=0;
		}
	}


	@Override
	public void startSpawnSlowdown(float delay)
	{
		obstacleSpawner.startSlowdown(delay);
		
	}


	@Override
	public void startSpawnBoost(float volume) 
	{
		obstacleSpawner.startBoost(volume);
	}


	@Override
	public void setViewOffset(float progress) 
	{
		// Each layer moves by its own share of the offset. For progress 50: gameLayer to 60,
		// foreground to 45, house to its base plus 15, background to its base plus 5. The update
		// is skipped when gameLayer already sits at that height.
		if((progress * 1.2f) != gameLayer.getY())
		{
			gameLayer.setY(progress * 1.2f);
			backgroundSprite.setY(backgroundBaseY + progress * 0.1f);
			houseSprite.setY(houseBaseY + progress * 0.3f);
		    foregroundLayer.setY(progress*.9f);
		}
		
	}

	/**
	 * Puts every layer back at its rest height, the same result as setViewOffset(0).
	 */
	public void resetScreenOffsets() {
		gameLayer.setY(0);
		backgroundSprite.setY(backgroundBaseY + 0);
		houseSprite.setY(houseBaseY + 0);
		foregroundLayer.setY(0);
		
	}
	
	/**
	 * Returns the scaled offset (progress × 1.2), not the value last passed to setViewOffset.
	 */
	@Override
	public float getViewOffset() {
		return gameLayer.getY();
	}
	
	public void applyBlurShader(float blurSize)
	{
		// A new program is built on each call and attached only to the house sprite.
		BlurShaderProgram program = new BlurShaderProgram(blurSize);
		houseSprite.setShaderProgram(program);
	}


	@Override
	public void startRunning() 
	{	
		// With the tutorial on, the spawner waits in its ready state and tutorial step 1 opens;
		// otherwise the run begins, the spawner restarts and the revive items refresh.
		if(showTutorial) 
		{
			obstacleSpawner.setState(ObstacleSpawner.STATE_READY);
			tutorialScene.showStep(1);
			GameData.getInstance().setRunning(false);
		}
		else
		{
			GameData.getInstance().setRunning(true);
			obstacleSpawner.reset();
			revivePanel.refreshItems();
		}
	}
	
	
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent event)
	{
	
		// Without braces the && terms bind first. Touches are taken when the hero is not
		// attacking, has health and isAirborne() is true, or at any time during the tutorial, and
		// then only while touchEnabled is set.
		if(!player.isAttacking() && player.getHealth() > 0 && player.isAirborne() || showTutorial )
			if(touchEnabled)
			{
				if(event.isActionDown())
				{
					// Each press starts a new gesture: no swipe yet, and hold time counting from
					// zero.
					swipeTriggered = false;
					holdingTouch = true;
					

					holdTime = 0;
					wasOnGround = player.isOnGround();
					// Swipes are allowed only if the press starts while the hero is neither
					// falling nor jumping, or at any time during the tutorial.
					swipeAllowed = (showTutorial || !player.isFalling() && !player.isJumping());
					// handleJumpInput carries the press: -1 marks a new press, -2 a release, and a positive
					// value is the hold time in seconds fed each frame from onManagedUpdate.
					player.handleJumpInput(-1);
					touchStartY = event.getY();
					// This stores the hero's height, not the touch position. Later swipe checks and
					// slamDown compare it with the house levels.
					touchStartHeroY = player.getY();
					
					// Some tutorial steps move on at the press itself: step 1 goes to 2, step 10
					// goes to 12, and step 3 waits for a press made while the hero is rolling.
					if (showTutorial)
					{
						switch (tutorialStep) 
						{
						case 1:				
							tutorialScene.showStep(2);
							break;
						case 3:
							if(waitingForTutorial)
							{
								if(player.isRolling())
								{
									waitingForTutorial = false;
									
									tutorialScene.scheduleStep4();
								}
							}
							break;

						case 10:

							tutorialScene.showStep(12);
							break;

						}
					}
				}
				
				else if((event.isActionCancel() || event.isActionOutside() || 
					event.isActionUp()) && !swipeTriggered)
				{
					// Runs only if no swipe fired. A downward swipe has already sent the release,
					// so the finger lifting sends nothing more.
					holdingTouch = false;
					player.handleJumpInput(-2);
					wasOnGround = false;
					
				}
				else if(event.isActionMove() && swipeAllowed && ! player.isActionLocked() )
				{
					// Screen y grows downward, so dy is positive when the finger moves down. A
					// press at 300 that moves to 325 gives dy 25, a downward swipe; the dead zone
					// is 20 units either way.
					float dy =event.getY() - touchStartY;
					if(dy > 20)
					{
						if(!swipeTriggered)
						{
							swipeTriggered = true;
							holdingTouch = false;
							player.handleJumpInput(-2);
							// The slam applies only if the hero was off the ground when the press
							// began. In the tutorial it also moves step 8 on to step 9.
							if(!wasOnGround) {
								player.slamDown(touchStartHeroY);
								wasOnGround = false;
								if(tutorialScene.isEnabled() && tutorialScene.getStep() == 8)
									tutorialScene.showStep(9);
							}
						}
					}
					else if(dy < -20)
					{
							if(!swipeTriggered)
							{
							
								// An upward swipe counts only if the hero reports the touch-down height
								// as in range. Otherwise the touch can still swipe later in the
								// same gesture.
								swipeTriggered =player.climbUp(touchStartHeroY); 
								
								if(swipeTriggered){
									holdingTouch = false;
									
									if(showTutorial )
									{
										// On tutorial step 7 with the prompt visible, a successful
										// climb turns touch off and shows the tutorial scene modal
										// for touch until step 8 appears.
										if(tutorialScene.getStep() == 7 && tutorialScene.getSprite().isVisible())
										{
											touchEnabled = false;
											tutorialScene.scheduleStep8();
											setChildScene(tutorialScene, false, false, true);
										}
									}
								}
							}
					}
				}
			// Returns true for any touch accepted by the gate above, even one that changes
			// nothing, and false otherwise.
			return true;
			}
		return false;
	}

	/**
	 * Works like a press or a release without a touch event, and is skipped while the hero is
	 * attacking. The release always slams toward the last stored touchStartHeroY, whatever
	 * wasOnGround holds.
	 */
	public void setSwipeState(boolean on) {
		if(on)
		{
			if(!player.isAttacking())
			{
				swipeTriggered = false;
				holdingTouch = true;
				holdTime = 0;
				wasOnGround = player.isOnGround();
				player.handleJumpInput(-1);
			}
		}
		else 
		{
			if(!player.isAttacking())
			{
				swipeTriggered = true;
				holdingTouch = false;
				player.handleJumpInput(-2);
				player.slamDown(touchStartHeroY);
			}
		}	
	}
	
	/**
	 * Pauses the run, turns touch off and clears the child scene. Each step then turns on only the
	 * input it expects and shows the tutorial scene with its own modality. Steps past 12 end the
	 * tutorial and start a normal run.
	 */
	public void gotoTutorialStep(int step) {
		inputEnabled = false;
		final ToggleButton knifeBtn;
		GameData.getInstance().setRunning(false);
		touchEnabled= false;
		hud.setKnifeEnabled(true);
						
		tutorialStep = step;
		clearChildScene();
		
		// The knife button is made visible on every step; step 5 then hides it again.
		knifeBtn = hud.getKnifeButton();
		knifeBtn.setVisible(true);
		
		if(tutorialStep > 12)
		{
			GameData.getInstance().setRunning(true);
			clearChildScene();
			showTutorial = false;
			touchEnabled = true;
			hud.setPauseEnabled(true);
			hud.setKnifeEnabled(true);
			obstacleSpawner.reset();
			revivePanel.refreshItems();
			inputEnabled = true;
			// Saves the tutorial as done so later GameScenes start without it. showTutorial is
			// already false, so setTutorialShown receives true.
			PreferenceStore.getInstance().putBoolean("NINJAI_SHOW_TUTORIAL", false, true);
			GameData.getInstance().setTutorialShown(!showTutorial);
			return;
		}
		
		// The pause button stays off for every step. Touch stays off for steps 5, 6, 9 and any
		// unlisted step, such as 11, since no case turns it back on.
		hud.setPauseEnabled(false);
		switch (step) 
		{
		case 1:				
			touchEnabled =true;
			hud.setKnifeEnabled(false);
			hud.setButtonsEnabled(false, 3,2,1);
			setChildScene(tutorialScene, false, false,false);
			break;
		case 2:
			touchEnabled = true;
			hud.setKnifeEnabled(false);
			hud.setButtonsEnabled(false, 3,2,1);
			setChildScene(tutorialScene, false, false, false);
			// falls through to step 3
		case 3:
			// Step 2 falls through to here, so it also waits for the roll, keeps touch on and
			// disables button 0 as well as buttons 1 to 3.
			waitingForTutorial = true;
			touchEnabled =  true;		
			hud.setKnifeEnabled(false);
			hud.setButtonsEnabled(false, 0,3,2,1);
			
			setChildScene(tutorialScene, false, false, false);
			break;
		case 4:
			// Step 4 takes no touch input; it advances without a touch from the player.
			touchEnabled = false;		
			hud.setKnifeEnabled(false);
			hud.setButtonsEnabled(false, 3,2,1);
			setChildScene(tutorialScene, false, false,false);
			break;
		case 5:
			
			// The knife stays enabled from the start of this method, and the world freezes under a
			// scene that takes no touch.
			hud.setButtonsEnabled(false, 3,2,1);
			knifeBtn.setVisible(false);
			setChildScene(tutorialScene,false, true,false);
			break;
		case 6:
			hud.setKnifeEnabled(false);		
			hud.setButtonsEnabled(false, 3,2,1);
			setChildScene(tutorialScene, false, false, false);
			break;
		case 7:
			touchEnabled = true;
			hud.setButtonsEnabled(false, 3,2,1);	
			hud.setKnifeEnabled(false);
			setChildScene(tutorialScene,false, true,false);
			break;
		case 8:

			touchEnabled = true;
			hud.setButtonsEnabled(false, 3,2,1);	
			hud.setKnifeEnabled(false);
			setChildScene(tutorialScene,false, true,false);
			break;
		case 9:
			hud.setButtonsEnabled(false, 3,2,1);	
			hud.setKnifeEnabled(false);
			setChildScene(tutorialScene,false, false,false);
			break;
		case 10:
			touchEnabled = true;
			hud.setButtonsEnabled(false, 3,2,1);
			hud.setKnifeEnabled(false);
			setChildScene(tutorialScene, false, true,false);
			break;
		case 12:
			touchEnabled = true;
			hud.setButtonsEnabled(false, 0,3,2,1);
			hud.setKnifeEnabled(false);
			setChildScene(tutorialScene, false, false,false);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Blurs the house sprite horizontally. The vertex stage passes texture coordinates through,
	 * and the fragment stage sums nine weighted samples along x.
	 */
	public static class BlurShaderProgram extends ShaderProgram{
		
		/**
		 * The %s takes the blur size, divided by the camera width minus 1. The sample step is then
		 * a fraction of the texture width: a size of 2 on an 800-wide camera gives 2/799, about
		 * 0.0025, so the outer taps sit about 0.01 from the centre. The nine weights add up to
		 * 0.98.
		 */
		public static final String FRAGMENT_SHADER = 
				"precision lowp float;\n"+
				"uniform sampler2D u_texture_0;\n"+
				"varying mediump vec2 v_textureCoordinates;\n"+
				"const float blurSize = %s/"+(RGame.CAMERA_WIDTH - 1f)+";\t\n" +
			    "void main()\t\n"+
				"{\t\t\t\t\n"+
				"\tvec4 sum = vec4(0.0);\t\n"+

				// blur in x (horizontal)
				// take nine samples, with the distance blurSize between them
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 4.0*blurSize, v_textureCoordinates.y)) * 0.05; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 3.0*blurSize, v_textureCoordinates.y)) * 0.09; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 2.0*blurSize, v_textureCoordinates.y)) * 0.12; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - blurSize, v_textureCoordinates.y)) * 0.15; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y)) * 0.16; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + blurSize, v_textureCoordinates.y)) * 0.15; \n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 2.0*blurSize, v_textureCoordinates.y)) * 0.12;\t\n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 3.0*blurSize, v_textureCoordinates.y)) * 0.09;\t\n"+
				"\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 4.0*blurSize, v_textureCoordinates.y)) * 0.05;\t\n"+

				"\tgl_FragColor = sum;\t\n"+
				"}\t\t\t\t\t\t\n";
						

		
		/**
		 * Static, so all instances share these locations; each link overwrites them, and bind uses
		 * the latest values.
		 */
		public static int matrixLocation = -1;
		public static int textureLocation = -1;

		/**
		 * String.valueOf on a float always gives a decimal form such as "2.0", which GLSL reads as
		 * a float literal.
		 */
		private BlurShaderProgram(float blurSize)
		{
			super("uniform mat4 u_modelViewProjectionMatrix;\n"+
                "attribute vec4 a_position;\n"+
                "attribute vec2 a_textureCoordinates;\n"+
                "varying vec2 v_textureCoordinates;\n"+
                "void main() {\n"+
                "\tv_textureCoordinates = a_textureCoordinates;\n"+
                "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n}",
                String.format(FRAGMENT_SHADER, String.valueOf(blurSize))
                );
		}
		
		 @Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException
		 {
			 // Attribute locations must be bound before linking, since the GL applies
			 // glBindAttribLocation only at link time.
			 GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION,
                     ShaderProgramConstants.ATTRIBUTE_POSITION);
             GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION,
                     ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);

			// The uniform locations can be looked up only after the program has linked.
			super.link(pGLState);
			matrixLocation = getUniformLocation(
					ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
			textureLocation = getUniformLocation(
					ShaderProgramConstants.UNIFORM_TEXTURE_0);
		}
		 
		 @Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes)
		 {
             // This shader has no colour attribute, so the colour array is turned off while it is
             // bound. unbind turns it back on for the other programs.
             GLES20.glDisableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
			super.bind(pGLState, pVertexBufferObjectAttributes);
			
            GLES20.glUniformMatrix4fv(matrixLocation, 1, false,
            		pGLState.getModelViewProjectionGLMatrix(), 0);
            // Points the sampler at texture unit 0, where the sprite's texture is bound.
            GLES20.glUniform1i(textureLocation, 0);
		}

         @Override
         public void unbind(final GLState pGLState) throws ShaderProgramException {
             // Restores the colour attribute array that bind turned off, so the next shader gets
             // vertex colours again.
             GLES20.glEnableVertexAttribArray(ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION);
             super.unbind(pGLState);
         }
	}

	public boolean isInputEnabled() {
		return inputEnabled;
	}

	public ShopMenuScene getShopMenuScene() {
		return shopMenuScene;
	}
	
	

}//class end
