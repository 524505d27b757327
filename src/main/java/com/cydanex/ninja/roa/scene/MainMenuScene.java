/*
 * Builds and runs the main menu. buildMenu lays out the background, logo, animated start button
 * and four bottom buttons, each with its own listener, and creates the records helper and the
 * credits, mission shop and watch-video scenes. attachTo places the menu as a fully modal child of
 * another scene. Panels opened from the menu become its child scenes, and clearing one runs a
 * chain that may show a pending reward, a local ad or the video offer; attachTo runs that same
 * chain first.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.roa.MainActivity;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

public class MainMenuScene extends Scene
{
    private CreditsScene creditsScene;

    MissionShopScene missionShopScene;
    private WatchVideoScene watchVideoScene;

    RecordsHelper recordsHelper;

    /**
     * Touches bind to the touched area on down and move events, and areas are tested front to
     * back, so the topmost button gets a touch first.
     */
    public MainMenuScene()
    {
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
    }

    /**
     * Every child scene set on the menu moves the ad banner to position 4, after the child is
     * attached.
     */
    @Override
    public void setChildScene(Scene childScene, boolean modalDraw, boolean modalUpdate, boolean modalTouch)
    {
        super.setChildScene(childScene, modalDraw, modalUpdate, modalTouch);
        AdManager.setBannerPosition(4);
    }

    @Override
    public void clearChildScene()
    {
        // The child is read before super clears it, because afterwards getChildScene returns null
        // and the ad decision would always see no child.
        Scene child = getChildScene();
        // no ad when coming back from the video or reward panel
        boolean showAd = child == null? true : child != watchVideoScene && child != RewardPanel.getInstance();
        super.clearChildScene();
        // The banner is hidden first and a pending reward takes priority. Only without one does
        // the ad path run, trying local ads first and the video offer only when no local ad was
        // shown.
        AdManager.hideBanner();
        if (!RewardPanel.getInstance().showRewardIfPending(this))
        {
            if (showAd)
            {
                // watchVideoScene exists only after buildMenu, so this path needs the menu to be built
                // first.
                if (!AdManager.showLocalAds(RGame.getGameContext(), this, true)) watchVideoScene.showIfEligible(this);
            }
        }
        Logger.log("MainMenuScene::clearChildScene()");
    }

    /**
     * Clears the child scene without hiding the banner or running the reward and ad chain, so
     * showCredits can swap panels.
     */
    public void resetChildScene()
    {
        super.clearChildScene();
        Logger.log("MainMenuScene::clearChildScene2()");
    }

    /**
     * Positions are design coordinates divided by ScaleHolder.getScale(). For example, at scale 2
     * the start button sits 110 and 108 pixels in from the right and bottom edges.
     */
    public void buildMenu(final GameScene game)
    {
        attachChild(new MenuBackgroundSprite(this, 0.0f, 0.0f, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT,
                TextureLoader.getRegion("pack/bg_menu.png"), RGame.vbo));

        final UncoloredSprite logo = new UncoloredSprite(0.0f, 0.0f, TextureLoader.getRegion("logo.png"), RGame.vbo);
        // The logo has no modifiers, so it skips per-frame updates.
        logo.setIgnoreUpdate(true);
        logo.setPosition(RGame.CAMERA_WIDTH/2f - logo.getWidth()/2 - (30f/ScaleHolder.getScale()), -40/ScaleHolder.getScale());
        attachChild(logo);

        ScaleButton startButton = new ScaleButton(0.0f, 0.0f, TextureLoader.getRegion("button_start1.png"), RGame.vbo);
        startButton.setPosition(RGame.CAMERA_WIDTH - 220f/ScaleHolder.getScale(),
                RGame.CAMERA_HEIGHT - 216f/ScaleHolder.getScale());
        registerTouchArea(startButton);
        startButton.setListener(new StartButtonListener(this, game));
        attachChild(startButton);

        // These coordinates are relative to startButton, because the ring is attached as the
        // button's child and moves and scales with it.
        final UncoloredSprite startRing = new UncoloredSprite(17f/ScaleHolder.getScale(), 14f/ScaleHolder.getScale(),
                TextureLoader.getRegion("button_start2.png"), RGame.vbo);
        startRing.setRotationCenter(startRing.getWidth()/2, startRing.getHeight()/2);
        startRing.setScaleCenter(startRing.getWidth()/2, startRing.getHeight()/2);
        // Centering both pivots keeps the ring spinning and pulsing in place. It makes one full
        // turn every 5 seconds, and a 1-second pulse grows it to 1.2 over 0.4 s and back over 0.6
        // s, both looping forever (count -1).
        startRing.registerEntityModifier(new ParallelEntityModifier(
                new LoopEntityModifier(new RotationModifier(5f, 0, 360), -1),
                new LoopEntityModifier(new SequenceEntityModifier(
                        new ScaleModifier(0.4f, 1, 1.2f),
                        new ScaleModifier(0.6f, 1.2f, 1)
                ), -1)
        ));
        startButton.attachChild(startRing);

        ScaleButton recordButton = new ScaleButton(40f/ScaleHolder.getScale(), 519f/ScaleHolder.getScale(),
                TextureLoader.getRegion("button_record.png"), RGame.vbo);
        registerTouchArea(recordButton);
        recordButton.setListener(new RecordButtonListener(this));
        attachChild(recordButton);

        ScaleButton powerupButton = new ScaleButton(298f/ScaleHolder.getScale(), 519f/ScaleHolder.getScale(),
                TextureLoader.getRegion("button_powerup.png"), RGame.vbo);
        registerTouchArea(powerupButton);
        powerupButton.setListener(new PowerupButtonListener(this, game));
        attachChild(powerupButton);

        ScaleButton optionButton = new ScaleButton(428f/ScaleHolder.getScale(), 519f/ScaleHolder.getScale(),
                TextureLoader.getRegion("button_setting.png"), RGame.vbo);
        registerTouchArea(optionButton);
        optionButton.setListener(new SettingButtonListener(this, game));
        attachChild(optionButton);

        ScaleButton questButton = new ScaleButton(168f/ScaleHolder.getScale(), 519f/ScaleHolder.getScale(),
                TextureLoader.getRegion("b_quest.png"), RGame.vbo);
        registerTouchArea(questButton);
        questButton.setListener(new QuestButtonListener(this));
        attachChild(questButton);

        // The cast requires the game context to be a MainActivity; any other type throws
        // ClassCastException here.
        recordsHelper = new RecordsHelper((MainActivity) RGame.getGameContext());
        recordsHelper.init();

        creditsScene = new CreditsScene();
        creditsScene.build(game);

        missionShopScene = new MissionShopScene();
        missionShopScene.build(game);

        watchVideoScene = new WatchVideoScene();
    }

    public void attachTo(Scene main)
    {
        // Runs the full clear chain first, which may show a reward, local ad or video offer on the
        // menu itself.
        clearChildScene();
        // Fully modal: the main scene stops drawing, updating and receiving touches while the menu
        // is its child.
        main.setChildScene(this, true, true, true);
        SoundPlayer.playSound(0, 1.0f);
    }

    /**
     * resetChildScene skips the ad chain during the swap. modalDraw false keeps the menu drawn
     * behind the credits, while its updates and touches pause.
     */
    public void showCredits()
    {
        resetChildScene();
        setChildScene(creditsScene, false, true, true);
        creditsScene.startCredits();
    }
}
