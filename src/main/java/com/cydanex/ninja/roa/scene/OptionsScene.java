/*
 * Fills the options panel. build sets the header and lays out sound, music, optional graphics and
 * notification rows, each a right-aligned label plus a switch, then the credit, rate and back
 * buttons and the frame. Each control gets a listener class holding this panel. The graphics row
 * and graphicScene exist only when AppSettings reports HD support; otherwise the notification row
 * moves up into that slot. show refreshes the switches on every call, and back records level
 * select before the base panel's back runs.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.hud.SwitchSprite;
import com.cydanex.ninja.roa.util.SoundPlayer;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Options panel built on BambooPanel, reusing its label, content sprite and frame pieces. build()
 * must run before show(), since show() uses the toggles.
 */
public class OptionsScene extends BambooPanel
{
    /**
     * These stay null until build runs, and graphicToggle stays null when HD is unsupported.
     */
    private SwitchSprite soundToggle;
    private SwitchSprite musicToggle;
    private SwitchSprite graphicToggle;
    private SwitchSprite notificationToggle;

    /**
     * Set by build; OptionsBackScene reads it to change state.
     */
    GameScene game;
    /**
     * An OptionsBackScene created in build only when HD is supported, and shown over the main menu
     * by the graphics switch.
     */
    RestartScene graphicScene;

    /**
     * With the background disabled, whatever lies beneath the panel stays visible; touch binding
     * and front-to-back traversal match the main menu.
     */
    public OptionsScene()
    {
        setBackgroundEnabled(false);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
    }

    @Override
    public void show(Scene parent)
    {
        // Switch states are re-read from SoundPlayer and AppSettings on every show, not only at
        // build. graphicToggle is touched only under the same HD check that created it.
        soundToggle.setOn(!SoundPlayer.isSoundEnabled());
        musicToggle.setOn(!SoundPlayer.isMusicEnabled());
        if (AppSettings.isHdSupported()) graphicToggle.setOn(AppSettings.isHdGraphics());
        super.show(parent);
    }

    public void build(GameScene gameScene, final MainMenuScene mainMenuScene)
    {
        // Positions below are design units divided by the scale; for example, at scale 2 a label x
        // of 240 becomes 120 pixels.
        headerTitle.setTextureRegion(TextureLoader.getRegion("h_options.png"));
        headerTitle.setX(175f/ScaleHolder.getScale());
        game = gameScene;

        UncoloredSprite sound = new UncoloredSprite(240f/ScaleHolder.getScale(), 132f/ScaleHolder.getScale(),
                TextureLoader.getRegion("t_sound.png"), RGame.vbo);
        contentSprite.attachChild(sound);

        UncoloredSprite music = new UncoloredSprite(137f/ScaleHolder.getScale(), 188f/ScaleHolder.getScale(),
                TextureLoader.getRegion("t_music.png"), RGame.vbo);
        contentSprite.attachChild(music);

        UncoloredSprite notification = new UncoloredSprite(0.0f, 293f/ScaleHolder.getScale(),
                TextureLoader.getRegion("t_notification.png"), RGame.vbo);
        contentSprite.attachChild(notification);

        // Right-aligns the labels so each ends at 344/scale whatever its width. For example, at
        // scale 1 a 100-wide label starts at 244.
        sound.setX(344f/ScaleHolder.getScale() - sound.getWidth());
        music.setX(344f/ScaleHolder.getScale() - music.getWidth());
        notification.setX(344f/ScaleHolder.getScale() - notification.getWidth());

        // All three on/off switches request the same tiled region name, "on_off", built from the
        // off and on images in that order.
        soundToggle = new SwitchSprite(323f/ScaleHolder.getScale(), 132f/ScaleHolder.getScale(),
                TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
                        TextureLoader.getRegion("b_off.png"),
                        TextureLoader.getRegion("b_on.png") }), RGame.vbo);
        registerTouchArea(soundToggle);
        soundToggle.setListener(new SoundToggleListener(this));
        contentSprite.attachChild(soundToggle);

        musicToggle = new SwitchSprite(323f/ScaleHolder.getScale(), 188f/ScaleHolder.getScale(),
                TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
                        TextureLoader.getRegion("b_off.png"),
                        TextureLoader.getRegion("b_on.png") }), RGame.vbo);
        registerTouchArea(musicToggle);
        musicToggle.setListener(new MusicToggleListener(this));
        contentSprite.attachChild(musicToggle);

        notificationToggle = new SwitchSprite(323f/ScaleHolder.getScale(), 293f/ScaleHolder.getScale(),
                TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
                        TextureLoader.getRegion("b_off.png"),
                        TextureLoader.getRegion("b_on.png") }), RGame.vbo);
        registerTouchArea(notificationToggle);
        notificationToggle.setListener(new NotificationToggleListener(this));
        contentSprite.attachChild(notificationToggle);

        // The switches are created at x 323 and then moved to 430, their final column.
        soundToggle.setX(430f/ScaleHolder.getScale());
        musicToggle.setX(430f/ScaleHolder.getScale());
        notificationToggle.setX(430f/ScaleHolder.getScale());

        if (AppSettings.isHdSupported())
        {
            graphicScene = new OptionsBackScene(this);

            UncoloredSprite graphic = new UncoloredSprite(119f/ScaleHolder.getScale(), 238f/ScaleHolder.getScale(),
                    TextureLoader.getRegion("t_graphic.png"), RGame.vbo);
            contentSprite.attachChild(graphic);
            graphic.setX(344f/ScaleHolder.getScale() - graphic.getWidth());

            graphicToggle = new SwitchSprite(323f/ScaleHolder.getScale(), 238f/ScaleHolder.getScale(),
                    TextureLoader.getTiledRegion("hd_sd", new ITextureRegion[] {
                            TextureLoader.getRegion("b_hd.png"),
                            TextureLoader.getRegion("b_sd.png") }), RGame.vbo);
            registerTouchArea(graphicToggle);
            graphicToggle.setListener(new GraphicToggleListener(this, mainMenuScene));
            graphicToggle.setX(430f/ScaleHolder.getScale());
            contentSprite.attachChild(graphicToggle);
        }
        else
        {
            // Without the graphics row, notification takes its y of 238, leaving no gap below
            // music.
            notificationToggle.setY(238f/ScaleHolder.getScale());
            notification.setY(238f/ScaleHolder.getScale());
        }

        // Only the constructor's y is kept for these buttons; x is reset below once widths are
        // known.
        ScaleButton credit = new ScaleButton(100f/ScaleHolder.getScale(), 160f/ScaleHolder.getScale(),
                TextureLoader.getRegion("b_credit.png"), RGame.vbo);
        registerTouchArea(credit);
        credit.setListener(new CreditButtonListener(this, mainMenuScene));
        contentSprite.attachChild(credit);

        ScaleButton rate = new ScaleButton(317f/ScaleHolder.getScale(), 219f/ScaleHolder.getScale(),
                TextureLoader.getRegion("b_rate.png"), RGame.vbo);
        registerTouchArea(rate);
        rate.setListener(new RateButtonListener(this));
        contentSprite.attachChild(rate);

        ScaleButton back = new ScaleButton(202f/ScaleHolder.getScale(), 279f/ScaleHolder.getScale(),
                TextureLoader.getRegion("b_back.png"), RGame.vbo);
        registerTouchArea(back);
        back.setListener(new OptionsBackListener(this));
        contentSprite.attachChild(back);

        // Centers each button on x = 735/scale; for example, at scale 1 a 120-wide button starts
        // at 675.
        credit.setX(735f/ScaleHolder.getScale() - credit.getWidth()/2);
        rate.setX(735f/ScaleHolder.getScale() - rate.getWidth()/2);
        back.setX(735f/ScaleHolder.getScale() - back.getWidth()/2);

        recLeft.setTextureRegion(TextureLoader.getRegion("rec_left.png"));
        recRight.setTextureRegion(TextureLoader.getRegion("rec_right.png"));

        // positionFrame runs last, after the side textures and the recTop position are set.
        recTop.setPosition(35f/ScaleHolder.getScale(), 80f/ScaleHolder.getScale());
        positionFrame();
    }

    @Override
    public void back()
    {
        // Uses setCurrentState, not changeState, to record level select before BambooPanel's back
        // runs.
        game.setCurrentState(GameScene.STATE_LEVEL_SELECT);
        super.back();
    }
}
