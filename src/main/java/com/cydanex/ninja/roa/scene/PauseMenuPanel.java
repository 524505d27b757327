/*
 * Mission panel used as the in-game pause menu. build() takes the game scene, swaps the header
 * title and adds resume, retry and home buttons whose listeners act on that scene. show() saves
 * statistics and submits the best score before the normal open. back() uses BambooPanel's close
 * timing with pause-specific listeners.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.ease.EaseQuartIn;

public class PauseMenuPanel extends MissionPanel {

    GameScene owner;

    @Override
    public void back() {
        if (isTransitioning)
            return;
        // Same timing as BambooPanel.back(): the dimmer fades over 0.95 s, the header leaves after
        // 0.45 s, the content after 0.4 s, and the bottom bamboo at once.
        dimmer.registerEntityModifier(new AlphaModifier(0.95f, dimmer.getAlpha(), 0f, EaseQuartIn.getInstance()));

        headerSprite.clearEntityModifiers();
        bambooBottom.clearEntityModifiers();
        contentGroup.clearEntityModifiers();
        headerSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f), new MoveYModifier(0.5f, headerSprite.getY(), -headerSprite.getHeight(),
                new PauseCloseEndListener(this))));
        contentGroup.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new MoveYModifier(0.3f, contentGroup.getY(), -180f / ScaleHolder
                .getScale())));
        bambooBottom.registerEntityModifier(new MoveYModifier(0.5f, openY, 100f / ScaleHolder.getScale(), new PauseCloseStartListener(this), EaseQuartIn
                .getInstance()));
    }

    @Override
    public void show(Scene pScene) {
        // Saves first and then submits the best score, on every pause.
        StatisticsManager.getInstance().save();
        StatisticsManager.getInstance().submitBestScore();
        super.show(pScene);
    }

    public void build(GameScene owner) {
        this.owner = owner;
        // Replaces the records title with the paused title at X 197 design pixels.
        headerTitle.setTextureRegion(TextureLoader.getRegion("h_paused.png"));
        this.headerTitle.setX(197 / ScaleHolder.getScale());

        ScaleButton resumeButton = new ScaleButton(655f / ScaleHolder.getScale(), 232f / ScaleHolder.getScale(), TextureLoader.getRegion("b_resume.png"), RGame.vbo);
        resumeButton.setListener(new ResumeButtonListener(this));
        // Each button is placed in content-sprite coordinates and given this scene as well.
        resumeButton.attachTo(contentSprite, this);

        ScaleButton retryButton = new ScaleButton(670f / ScaleHolder.getScale(), 290f / ScaleHolder.getScale(), TextureLoader.getRegion("b_retry.png"), RGame.vbo);
        retryButton.setListener(new RetryButtonListener(this, owner));
        retryButton.attachTo(contentSprite, this);

        ScaleButton homeButton = new ScaleButton(678f / ScaleHolder.getScale(), 351f / ScaleHolder.getScale(), TextureLoader.getRegion("b_home.png"), RGame.vbo);
        homeButton.setListener(new HomeButtonListener(this, owner));
        homeButton.attachTo(contentSprite, this);
    }

}
