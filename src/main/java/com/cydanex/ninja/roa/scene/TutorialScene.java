/*
 * Drives a numbered tutorial overlay: a pulsing hint sprite whose texture is chosen by the step
 * number, plus a pulsing knife shown only in step 5. showStep sets the step and either reshows the
 * hint in white or fades it out; the fade's listener then retints and reshows it, and for red
 * hints a two-second timer calls a step callback that advances or records the next step. Steps
 * above 12 switch the tutorial off. One static instance is shared through create, setInstance and
 * getInstance.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.sprite.BounceSprite.BounceListener;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class TutorialScene extends Scene {
    /**
     * Null until create or setInstance runs.
     */
    private static TutorialScene instance;
    RegionSprite hintSprite;
    private Sprite knifeSprite;
    /**
     * Current step; showHint builds the texture name from it, so it must be set before showHint
     * runs.
     */
    private int step;
    private boolean enabled;

    public TutorialScene(boolean isEnabled) {
        enabled = isEnabled;
        setBackgroundEnabled(false);
        hintSprite = new TutorialSprite(this, TextureLoader.getRegion("t_tutorial1.png"), RGame.vbo);
        attachChild(hintSprite);

        // Insets the knife 150 units, divided by the display scale, from the right and bottom
        // edges; at scale 2 that is 75.
        knifeSprite = new Sprite(RGame.CAMERA_WIDTH - 150 / ScaleHolder.getScale(),
                RGame.CAMERA_HEIGHT - 150 / ScaleHolder.getScale(),
                TextureLoader.getRegion("b_knife.png"), RGame.vbo);
        knifeSprite.setScaleCenter(knifeSprite.getWidth() / 2, knifeSprite.getHeight() / 2);
        attachChild(knifeSprite);
        knifeSprite.setVisible(false);
    }

    public static TutorialScene create(boolean isEnabled) {
        instance = new TutorialScene(isEnabled);
        return instance;
    }

    public static void setInstance(TutorialScene tutorialScene) {
        instance = tutorialScene;
    }

    public static TutorialScene getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Clearing the knife first keeps step 5's endless pulse from carrying over or stacking when
     * that step is shown again.
     */
    public void showStep(int value) {
        knifeSprite.setVisible(false);
        knifeSprite.clearEntityModifiers();
        step = value;
        // Steps past the last one end the tutorial
        if (step > 12) {
            enabled = false;
            return;
        }
        // Steps 2, 3, 4, 6, 9 and 12 wait 0.5 s, then fade the hint from alpha 1 to 0 over 0.5 s,
        // so their listener runs about 1 s after this call; the other listed steps show a white
        // hint at once. An unlisted value such as 11 only makes the hint visible.
        switch (step) {
            case 1:
                hintSprite.setColor(Color.WHITE);
                showHint(0, null);
                break;
            case 2: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new RedFlashStep2Listener(this))
                ));
                break;
            }
            case 3: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new WhiteFadeListener(this))
                ));
                break;
            }
            case 4: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new RedFlashStep4Listener(this))
                ));
                break;
            }
            case 5: {
                knifeSprite.setVisible(true);
                // Starts at 0.9, but the first ScaleModifier sets it to 1, grows it to 1.25 in
                // 0.25 s, then shrinks it back over 0.6 s, looping forever (-1).
                knifeSprite.setScale(0.9f);
                knifeSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                        new ScaleModifier(0.25f, 1, 1.25f),
                        new ScaleModifier(0.6f, 1.25f, 1))
                        , -1));
                hintSprite.setColor(Color.WHITE);
                showHint(0, null);
                break;
            }
            case 6: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new RedFlashStep6Listener(this))
                ));
                break;
            }
            case 7:
            case 8:
                hintSprite.setColor(Color.WHITE);
                showHint(0, null);
                break;
            case 9: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new RedFlashStep9Listener(this))
                ));
                break;
            }
            case 10:
                hintSprite.setColor(Color.WHITE);
                showHint(0, null);
                break;
            case 12: {
                hintSprite.registerEntityModifier(new SequenceEntityModifier(
                    new DelayModifier(0.5f),
                    new AlphaModifier(0.5f, 1, 0, new RedFlashStep12Listener(this))
                ));
                break;
            }
        }

        // Reached for every step that passes the check above; steps above 12 returned earlier and
        // leave the hint as it was.
        hintSprite.setVisible(true);
    }

    public int getStep() {
        return step;
    }

    /**
     * Only stores the value; unlike showStep it changes no sprites and does not end the tutorial
     * above 12.
     */
    public void setStep(int value) {
        step = value;
    }

    public RegionSprite getSprite() {
        return hintSprite;
    }

    public void scheduleStep8() {
        // Hiding clears the hint's modifiers and resets its scale; the delay is registered on the
        // scene, so that clearing cannot cancel it.
        hintSprite.setVisible(false);
        registerEntityModifier(new DelayModifier(1.0f, new ShowStep8Listener(this)));
    }

    /**
     * The ShowStep4Listener is notified after two seconds.
     */
    public void scheduleStep4() {
        registerEntityModifier(new DelayModifier(2.0f, new ShowStep4Listener(this)));

    }

    public void showHint(float delay, BounceListener listener) {
        // Step 5 loads "t_tutorial5.png"; the name comes from the step field, not from a
        // parameter.
        hintSprite.setTextureRegion(TextureLoader.getRegion("t_tutorial" + step + ".png"));
        // A finished fade leaves alpha at 0, so it is reset here.
        hintSprite.setAlpha(1);
        hintSprite.setScaleCenter(hintSprite.getWidth() / 2, hintSprite.getHeight() / 2);
        EntityTints.centerX(hintSprite, RGame.CAMERA_WIDTH);
        hintSprite.setY(300 / ScaleHolder.getScale());
        hintSprite.setScale(0.9f);
        // Pulse: 0.9 to 1 in 0.5 s, then back to 0.9 in 0.3 s, repeated without end until hiding
        // clears it.
        hintSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 0.9f, 1),
                new ScaleModifier(0.3f, 1, 0.9f))
                , -1));
        // The listener is used only when delay is above 0; callers pass null with 0, so no timer
        // is made for them.
        if (delay > 0) {
            hintSprite.registerUpdateHandler(new TimerHandler(delay, new TutorialTimerCallback(this, listener)));
        }
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
    }

}
