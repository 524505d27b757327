/*
 * Plays the opening cutscene: six full-screen pictures fade in and out one after another on black,
 * with a pulsing skip button. build creates the sprites and button once. playCutscene then resets
 * each picture and schedules its fade chain, and it can be called again to replay. Pictures start
 * two seconds apart. The last one's chain carries CutsceneEndListener for the whole sequence. The
 * skip button moves the game to the playing state at any time, and back does nothing, so the back
 * key cannot leave the cutscene.
 */
package com.cydanex.ninja.roa.scene;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public class CutsceneScene extends Scene {
    private Array<Sprite> sprites;

    /**
     * Design-unit top-left corners. Row i belongs to cutscene_(i+1).png, and build divides each
     * value by the scale.
     */
    public static float[][] spritePositions = new float[][]{{-5, 0}, {288, 0}, {124, 47}, {0, 223}, {-1, 357}, {463, 126}};

    private ScaleButton skipButton;
    GameScene game;

    public CutsceneScene() {
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnAreaTouchTraversalFrontToBack();
        setBackground(new Background(0, 0, 0));

    }

    @Override
    public void back() {

    }

    public void build(GameScene game) {
        this.game = game;
        int count = 6;
        sprites = new Array<Sprite>();
        IEntity root = new Entity();
        attachChild(root);

        for (int i = 0; i < count; i++) {
            Sprite sprite = new Sprite(spritePositions[i][0] / ScaleHolder.getScale(), spritePositions[i][1] / ScaleHolder.getScale(), TextureLoader.getRegion("cutscene_" + (i + 1) + ".png"), RGame.vbo);
            // Sets the scale center to the picture's middle, so any scaling grows from the center.
            sprite.setScaleCenter(sprite.getWidthScaled() / 2, sprite.getHeightScaled() / 2);
            root.attachChild(sprite);
            sprites.add(sprite);
        }
        // Fits the 960 by 640 design layout to the camera. For example, a 480-wide camera at scale
        // 2 gives an x scale of 480 × 2 / 960 = 1.
        root.setScale(RGame.CAMERA_WIDTH * ScaleHolder.getScale() / 960, RGame.CAMERA_HEIGHT * ScaleHolder.getScale() / 640);

        skipButton = new ScaleButton(0, 0, TextureLoader.getRegion("b_skip.png"), RGame.vbo);
        registerTouchArea(skipButton);
        // Pulses forever: it grows to 1.15 in 0.25 s, then shrinks back to 1 in 0.6 s.
        skipButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 1f, 1.15f), new ScaleModifier(0.6f, 1.15f, 1f))));
        skipButton.setListener(new SkipClickListener(this, game));
        attachChild(skipButton);
        skipButton.setPosition(RGame.CAMERA_WIDTH - skipButton.getWidth() - 40 / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - skipButton.getHeight() - 40 / ScaleHolder.getScale());
    }

    public void playCutscene() {
        // Re-applies the texture, the corner position and the center scale point before each play,
        // so the pulse grows around the button's middle.
        skipButton.setTextureRegion(TextureLoader.getRegion("b_skip.png"));
        skipButton.setPosition(RGame.CAMERA_WIDTH - skipButton.getWidth() - 40 / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - skipButton.getHeight() - 40 / ScaleHolder.getScale());
        skipButton.setScaleCenter(skipButton.getWidth() * 0.5f, skipButton.getHeight() * 0.5f);

        float delay = 0;
        float fadeInDur = 0.75f;
        float waitDur = 1.5f;
        float fadeOutDur = 3.5f;

        // Each picture starts two seconds after the previous one, so they overlap while fading
        for (int i = 0; i < 6; i++, delay += 2f) {
            Sprite sprite = sprites.get(i);
            // Hidden and at alpha 0 until ShowSpriteListener reveals it. Clearing its modifiers
            // keeps a replay from stacking on an unfinished chain.
            sprite.setAlpha(0);
            sprite.clearEntityModifiers();
            sprite.setVisible(false);

            // Pictures 0 to 4 start at 2i seconds and last 0.75 + 1.5 + 3.5 = 5.75 s. For example,
            // picture 0 fades out from 2.25 to 5.75 s while picture 1 fades in from 2 to 2.75 s.
            if (i < 5) {
                sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay, new ShowSpriteListener(this, sprite)),
                        new AlphaModifier(fadeInDur, 0, 1),
                        new DelayModifier(waitDur),
                        new AlphaModifier(fadeOutDur, 1, 0)));
            } else {
                // The last picture starts at 10 s and runs 0.75 + 2.5 + 1.5 = 4.75 s.
                // CutsceneEndListener is this sequence's listener, so its finish callback fires at
                // 14.75 s.
                sprite.registerEntityModifier(new SequenceEntityModifier(new CutsceneEndListener(this),
                        new DelayModifier(delay, new ShowLastSpriteListener(this, sprite)),
                        new AlphaModifier(fadeInDur, 0, 1),
                        new DelayModifier(2.5f),
                        new AlphaModifier(1.5f, 1, 0)));
            }

        }
    }
}
