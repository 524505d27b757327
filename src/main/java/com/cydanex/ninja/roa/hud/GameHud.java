/*
 * Builds and runs the in-game HUD: three skill buttons, a knife toggle and a pause button, a
 * health bar, a head portrait, coin, score and bonus-multiplier text, an ink panel with a skill
 * icon and cooldown overlay, a hit effect and a mission banner. Game code drives it through the
 * @Override callbacks. Most of those set a value or start an entity modifier, but showSkillIcon,
 * animateHealth, showHurtFace and queueKillText only set timer fields, which onManagedUpdate then
 * advances each frame on GameData's delta. The mission banner sits on a separate HudUpdater
 * installed as the camera HUD. The small listener classes turn button taps into calls on the
 * MovementControl owner.
 */
package com.cydanex.ninja.roa.hud;

import android.opengl.GLES20;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.roa.controls.EntityControl;
import com.cydanex.ninja.roa.controls.MovementControl;
import com.cydanex.ninja.roa.effect.HitEffect;
import com.cydanex.ninja.roa.effects.KillTextEffects;
import com.cydanex.ninja.roa.effects.LeaderboardPopups;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.sprite.BounceSprite;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.skill.BladeFurySkill;
import com.cydanex.ninja.roa.powerup.skill.OmnislashSkill;
import com.cydanex.ninja.roa.powerup.skill.ShadowClonesSkill;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.GameScene;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameHud extends Entity
        implements EntityControl, StatisticsManager.StatisticsListener {
    private HintButton skill1Button;
    private HintButton skill2Button;
    private HintButton skill3Button;
    private ToggleButton knifeButton;
    private ScaleButton pauseButton;
    private BounceSprite hpBar;
    /**
     * Bar width at full health, read once in the constructor before any setBarWidth call;
     * setHealth and the bar animation scale fractions against it.
     */
    private float hpFullWidth;
    TiledSprite headSprite;
    private Text coinText;
    Sprite inkSprite;
    RegionSprite skillIcon;
    Rectangle skillOverlay;
    MissionBanner messageBox;
    private HitEffect effectView;
    private Text scoreText;
    private Text bonusText;
    /**
     * When false, setKnifeActive leaves the knife button alone, so only setKnifeEnabled can change
     * it.
     */
    private boolean knifeEnabled;
    private UncoloredSprite powerIcon;

    /**
     * Layout values are pixel offsets divided by ScaleHolder.getScale(), so with a scale of 2 an
     * offset of 100 becomes 50 camera units.
     */
    public GameHud(GameScene scene, MovementControl controls) {
        this.owner = controls;
        skill1Button = new HintButton(
                TextureLoader.getRegion("skill_mask.png"),
                TextureLoader.getTiledRegion("i_skill1.png",
                        new ITextureRegion[]{TextureLoader.getRegion("i_skill1.png"),
                                TextureLoader.getRegion("circle.png")}),
                TextureLoader.getRegion("circle2.png"),
                RGame.vbo);

        // The skill buttons sit around the knife button at (W-150, H-150): skill1 at (W-100,
        // H-240), skill2 at (W-210, H-210), skill3 at (W-240, H-100).
        skill1Button
                .setPosition(RGame.CAMERA_WIDTH - 100f / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 240f / ScaleHolder.getScale());
        skill1Button.attachTo(scene);
        skill1Button.setListener(new Skill1Listener(this));
        attachChild(skill1Button);
        skill2Button = new HintButton(
                TextureLoader.getRegion("skill_mask.png"),
                TextureLoader.getTiledRegion("i_skill2.png",
                        new ITextureRegion[]{TextureLoader.getRegion("i_skill2.png"),
                                TextureLoader.getRegion("circle.png")}),
                TextureLoader.getRegion("circle2.png"),
                RGame.vbo);

        skill2Button
                .setPosition(RGame.CAMERA_WIDTH - 210f / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 210f / ScaleHolder.getScale());
        skill2Button.attachTo(scene);
        skill2Button.setListener(new Skill2Listener(this));
        attachChild(skill2Button);
        skill3Button = new HintButton(
                TextureLoader.getRegion("skill_mask.png"),
                TextureLoader.getTiledRegion("i_skill3.png",
                        new ITextureRegion[]{TextureLoader.getRegion("i_skill3.png"),
                                TextureLoader.getRegion("circle.png")}),
                TextureLoader.getRegion("circle2.png"),
                RGame.vbo);

        skill3Button
                .setPosition(RGame.CAMERA_WIDTH - 240f / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 100f / ScaleHolder.getScale());
        skill3Button.attachTo(scene);
        skill3Button.setListener(new Skill3Listener(this));
        attachChild(skill3Button);
        knifeButton = new ToggleButton(
                TextureLoader.getRegion("skill_mask.png"),
                TextureLoader.getTiledRegion("b_knife.png",
                        new ITextureRegion[]{TextureLoader.getRegion("b_knife.png"),
                                TextureLoader.getRegion("b_knife_delay.png")}),
                RGame.vbo);

        knifeButton
                .setPosition(RGame.CAMERA_WIDTH - 150f / ScaleHolder.getScale(), RGame.CAMERA_HEIGHT - 150f / ScaleHolder.getScale());
        attachChild(knifeButton);
        knifeButton.attachTo(scene);
        knifeButton.setListener(new KnifeListener(this));
        // The pause button is registered with scene.registerTouchArea directly, unlike the other
        // buttons, which are handed the scene through attachTo.
        pauseButton = new ScaleButton(0.0F, 5.0F, TextureLoader.getRegion("b_pause.png"), RGame.vbo);
        pauseButton.setPosition(RGame.CAMERA_WIDTH - pauseButton.getWidth() - 5f / ScaleHolder.getScale(), 10f / ScaleHolder.getScale());
        pauseButton.setListener(new PauseListener(this, scene));
        scene.registerTouchArea(pauseButton);
        attachChild(pauseButton);
        // hpBack, powerIcon and hpPanel are attached in this order, so each is drawn over the one
        // before it.
        UncoloredSprite hpBack = new UncoloredSprite(15f / ScaleHolder.getScale(), 13f / ScaleHolder.getScale(), TextureLoader.getRegion("power2.png"), RGame.vbo);
        attachChild(hpBack);
        powerIcon = new UncoloredSprite(15f / ScaleHolder.getScale(), 13f / ScaleHolder.getScale(), TextureLoader.getRegion("power.png"), RGame.vbo);
        attachChild(powerIcon);
        UncoloredSprite hpPanel = new UncoloredSprite(12f / ScaleHolder.getScale(), 10f / ScaleHolder.getScale(), TextureLoader.getRegion("hp2.png"), RGame.vbo);
        attachChild(hpPanel);
        // A grey copy of hp.png at the same spot as hpBar, under it within hpPanel, shows as the
        // empty track when the bar is narrowed.
        final Sprite hpBarEmpty = new Sprite(115f / ScaleHolder.getScale(), 37f / ScaleHolder.getScale(), TextureLoader.getRegion("hp.png"), RGame.vbo);
        hpBarEmpty.setColor(0.23921569F, 0.23921569F, 0.23921569F);
        hpPanel.attachChild(hpBarEmpty);
        hpBar = new BounceSprite(115f / ScaleHolder.getScale(), 37f / ScaleHolder.getScale(), TextureLoader.getRegion("hp.png"), RGame.vbo);
        hpBar.setMode(BounceSprite.MODE_BAR);
        hpFullWidth = hpBar.getWidth();
        hpPanel.attachChild(hpBar);
        // Frame 0 is head.png, 1 is outch.png (used by showHurtFace) and 2 is head_angry.png (set
        // by the skill listeners); reset and the head timer return it to 0.
        headSprite = new TiledSprite(31f / ScaleHolder.getScale(), 24f / ScaleHolder.getScale(),
                TextureLoader.getTiledRegion("head",
                        new ITextureRegion[]{TextureLoader.getRegion("head.png"),
                                TextureLoader.getRegion("outch.png"),
                                TextureLoader.getRegion("head_angry.png")}),
                RGame.vbo);
        attachChild(headSprite);
        final UncoloredSprite coin = new UncoloredSprite(15f / ScaleHolder.getScale(), 135f / ScaleHolder.getScale(), TextureLoader.getRegion("coin2.png"), RGame.vbo);
        attachChild(coin);
        // The number after the initial string is the Text's character capacity: 6 for coins, 10
        // for score and 3 for bonus text such as "x15".
        coinText = new Text(coin.getX() + coin.getWidth() + 5f / ScaleHolder.getScale(), 0.0F, FontCache.getFont("number38.fnt"), "0", 6, RGame.vbo);
        // The text is centred on the coin icon and then raised by 5 scaled units: y = coinY +
        // coinH/2 - textH/2 - 5.
        coinText.setY(coin.getY() + coin.getHeight() / 2F - coinText.getHeight() / 2F - 5f / ScaleHolder.getScale());
        attachChild(coinText);
        coinText.setColor(0.7764706F, 0.69411767F, 0.12941177F);
        coinText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        inkSprite = new InkSprite(this, 11f / ScaleHolder.getScale(), 512f / ScaleHolder.getScale(), TextureLoader.getRegion("ink.png"), RGame.vbo);
        attachChild(inkSprite);
        // skillIcon and skillOverlay share the same 84x84 box at (24, 530); the overlay is a 60%
        // black rectangle over the icon.
        skillIcon = new RegionSprite(0.0F, 0.0F, 84f / ScaleHolder.getScale(), 84f / ScaleHolder.getScale(),
                TextureLoader.getRegion("skill1.png"), RGame.vbo);

        skillIcon.setPosition(24f / ScaleHolder.getScale(), 530f / ScaleHolder.getScale());
        attachChild(skillIcon);
        skillOverlay = new Rectangle(0.0F, 0.0F, 84f / ScaleHolder.getScale(), 84f / ScaleHolder.getScale(), RGame.vbo);
        skillOverlay.setPosition(24f / ScaleHolder.getScale(), 530f / ScaleHolder.getScale());
        attachChild(skillOverlay);
        skillOverlay.setColor(0.0F, 0.0F, 0.0F);
        skillOverlay.setAlpha(0.6F);
        // The banner's view goes onto the HudUpdater, not onto this entity, and HudUpdater calls
        // showNext on it every frame.
        messageBox = new MissionBanner(FontCache.getFont("an32.fnt"));
        HUD hud = new HudUpdater(this);
        RGame.getGameContext().getCamera().setHUD(hud);
        hud.attachChild(messageBox.getView());
        effectView = new HitEffect();
        attachChild(effectView);
        // The ink panel starts hidden. Through InkSprite, hiding it also hides skillIcon and
        // skillOverlay.
        overlayShowing = false;
        inkSprite.setVisible(false);
        scoreText = new Text(160f / ScaleHolder.getScale(), 65f / ScaleHolder.getScale(), FontCache.getFont("number42.fnt"), "0", 10, RGame.vbo);
        attachChild(scoreText);
        bonusText = new Text(295f / ScaleHolder.getScale(), 65f / ScaleHolder.getScale(), FontCache.getFont("number42.fnt"), "0", 3, RGame.vbo);
        attachChild(bonusText);
        knifeEnabled = true;
    }

    private boolean overlayShowing;
    private boolean headAnimating;
    private float headDuration, headElapsed, headX, headY, headSpeed;
    private float overlayElapsed, overlayDuration, overlayGrowRate;
    /**
     * Seconds until the next kill text may show at once; queueKillText adds to it and
     * onManagedUpdate counts it down.
     */
    private float killDelay = 0F;

    /**
     * Advances four independent timers in turn: kill-text spacing, skill overlay, health bar and
     * hurt face.
     */
    @Override
    protected void onManagedUpdate(float elapsed) {
        // the game's own frame delta replaces the engine's
        elapsed = GameData.getInstance().getLastDelta();
        // Passing the replaced delta to super makes child modifiers run on game time too,
        // including the DelayModifiers queued by queueKillText.
        super.onManagedUpdate(elapsed);

        // The clamp keeps the value at exactly 0 once the delay has run out, e.g. 0.3 - 0.5 gives
        // 0 rather than -0.2.
        if (killDelay > 0F) {
            killDelay -= elapsed;
            if (killDelay < 0F) {
                killDelay = 0F;
            }
        }

        if (overlayShowing) {
            overlayElapsed += elapsed;
            // The fade calls InkSprite.setAlpha, so the icon and overlay fade with the ink.
            // InkFadeListener hides all three after 0.5 s.
            if (overlayElapsed >= overlayDuration) {
                // Existing modifiers are cleared first, so only this fade runs on the ink.
                inkSprite.clearEntityModifiers();
                inkSprite.registerEntityModifier(
                        new AlphaModifier(0.5F, 1.0F, 0.0F,
                                new InkFadeListener(this)));
                overlayShowing = false;
            } else {
                // The overlay grows upward from the icon's bottom edge. With duration 2 and icon
                // height 84 the rate is 42 per second, so at 1 s the height is 42 and y is 530 +
                // 84 - 42 = 572, covering the lower half.
                skillOverlay.setHeight(overlayElapsed * overlayGrowRate);
                skillOverlay
                        .setY(530f / ScaleHolder.getScale() + skillIcon.getHeight() - overlayElapsed * overlayGrowRate);
            }
        }

        if (barAnimating) {
            // barValue is a health fraction. For animateHealth(1, 0.5, 0.5) the step is -1 per
            // second, so after 0.25 s the bar is 0.75 * hpFullWidth wide.
            barValue += barStep * elapsed;
            hpBar.setBarWidth(barValue * hpFullWidth);
            // The bar stops once it reaches the target from either side.
            if (barStep >= 0 ? barValue >= barTarget : barValue <= barTarget) {
                barAnimating = false;
            }
        }

        if (headAnimating) {
            headElapsed = headElapsed + elapsed;
            // When the hurt-face time runs out, the head goes back to the position recorded by
            // showHurtFace and to frame 0.
            if (headElapsed > headDuration) {
                headAnimating = false;
                headElapsed = 0.0F;
                headSprite.setPosition(headX, headY);
                headSprite.setCurrentTileIndex(0);
            }
        }
    }

    private ShadowClonesSkill shadowClonesSkill;
    private OmnislashSkill omnislashSkill;
    private BladeFurySkill bladeFurySkill;

    /**
     * A skill at level 0 hides its button, which also excludes it from hopSkillButtons. Otherwise
     * the skill's multiplier becomes the button's hop height.
     */
    public void bindSkill1(ShadowClonesSkill shadowClonesSkill) {
        this.shadowClonesSkill = shadowClonesSkill;

        if (shadowClonesSkill.getLevel() > 0) {
            skill1Button.setHopHeight(shadowClonesSkill.getMultiplier());
            skill1Button.setVisible(true);
        } else {
            skill1Button.setVisible(false);
        }
    }

    /**
     * Same rule as bindSkill1, applied to the omnislash skill and skill2Button.
     */
    public void bindSkill2(OmnislashSkill omnislashSkill) {
        this.omnislashSkill = omnislashSkill;

        if (omnislashSkill.getLevel() > 0) {
            skill2Button.setHopHeight(omnislashSkill.getMultiplier());
            skill2Button.setVisible(true);
        } else {
            skill2Button.setVisible(false);
        }
    }

    /**
     * Same rule as bindSkill1, applied to the blade fury skill and skill3Button.
     */
    public void bindSkill3(BladeFurySkill bladeFurySkill) {
        this.bladeFurySkill = bladeFurySkill;

        if (bladeFurySkill.getLevel() > 0) {
            skill3Button.setHopHeight(bladeFurySkill.getMultiplier());
            skill3Button.setVisible(true);
        } else {
            skill3Button.setVisible(false);
        }
    }

    /**
     * Receives the actions from the knife and skill listener classes.
     */
    MovementControl owner;

    @Override
    public void reset() {
        // Ids 0 to 3 re-enable the knife and all three skill buttons; the order of ids has no
        // effect.
        setButtonsEnabled(true, 0, 2, 1, 3);
        coinText.setText("0");
        scoreText.setText("0");
        // scoreText is right-aligned at x 270, so its x is recomputed after every text change.
        scoreText.setX(270f / ScaleHolder.getScale() - scoreText.getWidth());
        updateBonusText();
        skill1Button.reset();
        skill2Button.reset();
        skill3Button.reset();
        messageBox.reset();
        effectView.setVisible(false);
        barAnimating = false;
        // barAnimating is cleared first, so a leftover bar animation cannot overwrite the full bar
        // on the next frame.
        setHealth(1.0F);
        overlayShowing = false;
        inkSprite.setVisible(false);
        // Cancels any ink fade still running, so its listener cannot act on the reset HUD.
        inkSprite.clearEntityModifiers();
        headSprite.setCurrentTileIndex(0);
        this.headAnimating = false;
        this.killDelay = 0F;
    }

    /**
     * The shown multiplier is the quest set's multiplier plus 5 while GameData reports a bonus,
     * e.g. 3 with a bonus shows "x8". The text then pops from 1.25 to 1.0 scale over 0.3 s, and
     * clearing modifiers first restarts the pop on every call.
     */
    private void updateBonusText() {
        final float scaleFrom = 1.25F;
        final float scaleTo = 1.0F;
        final float duration = 0.3F;
        int currentMultiplier = StatisticsManager.getInstance().getQuestSet().getMultiplier();
        if (GameData.getInstance().hasBonus()) {
            currentMultiplier += 5;
        }
        bonusText.setText("x" + currentMultiplier);
        bonusText.clearEntityModifiers();
        final ScaleModifier modifier = new ScaleModifier(duration, scaleFrom, scaleTo);
        bonusText.registerEntityModifier(modifier);
    }

    /**
     * The count jumps to double size and full transparency, then shrinks to normal size and fades
     * in together over 0.25 s.
     */
    @Override
    public void showCoins(int coins) {
        coinText.setText(String.valueOf(coins));
        coinText.setAlpha(0.0F);
        coinText.setScale(2.0F);
        coinText.clearEntityModifiers();
        coinText.registerEntityModifier(
                new ParallelEntityModifier(
                        new ScaleModifier(0.25F, 2.0F, 1.0F),
                        new AlphaModifier(0.25F, 0.0F, 1.0F)));
    }

    @Override
    public void showKillStreak(int streak) {
        effectView.show(RGame.CAMERA_WIDTH - 100f / ScaleHolder.getScale(), 250f / ScaleHolder.getScale(), streak);
    }

    /**
     * Spaces kill texts 0.3 s apart. Three calls in one frame: the first shows at once and sets
     * the delay to 0.3; the second is delayed 0.3 and sets 0.6; the third is delayed 0.6 and sets
     * 0.9. After that, onManagedUpdate counts the delay down.
     */
    @Override
    public void queueKillText(int killType, int points) {
        if (killDelay > 0.0F) {
            registerEntityModifier(new DelayModifier(killDelay, new DelayedKillTextListener(this, points, killType)));
            killDelay = killDelay + 0.3F;
        } else {
            KillTextEffects.getInstance().showKillText(points, killType);
            killDelay = 0.3F;
        }
    }

    /**
     * Shows frame 1 for 0.75 s. Calling it again restarts the timer and records the head's current
     * position again.
     */
    public void showHurtFace() {
        headSprite.setCurrentTileIndex(1);
        headX = headSprite.getX();
        headY = headSprite.getY();
        headAnimating = true;
        headDuration = 0.75F;
        headSpeed = 1.0F;
        headElapsed = 0.0F;
    }

    /**
     * The overlay fill rate is the icon height divided by duration, so the overlay reaches full
     * height exactly when duration runs out and the fade starts.
     */
    @Override
    public void showSkillIcon(ITextureRegion textureRegion, float duration) {
        skillIcon.setTextureRegion(textureRegion);
        overlayDuration = duration;
        overlayElapsed = 0.0F;
        overlayGrowRate = skillIcon.getHeight() / overlayDuration;
        overlayShowing = true;
        inkSprite.setVisible(true);
        inkSprite.setAlpha(1.0F);
        skillOverlay.setHeight(0.0F);
        skillOverlay.setY(530f / ScaleHolder.getScale() + skillIcon.getHeight());
        // Cancels a fade left from an earlier icon, whose listener would otherwise hide the panel
        // that was just shown.
        inkSprite.clearEntityModifiers();
    }

    @Override
    public void setIndex(int index) {
    }

    @Override
    public void setKnifeActive(boolean active) {
    if( knifeEnabled)   knifeButton.setEnabled(active);
    }

    /**
     * Sets the gate and the button together, so disabling here also disables the button at once.
     */
    public void setKnifeEnabled(boolean b) {
        this.knifeEnabled = b;
        knifeButton.setEnabled(knifeEnabled);
    }

    public ToggleButton getKnifeButton() {
        return knifeButton;
    }

    @Override
    public void showLevel(int score) {
        scoreText.setText("" + score);
        scoreText.setX(270f / ScaleHolder.getScale() - scoreText.getWidth());
        // After the score text is updated, LeaderboardPopups is asked to show its next score.
        LeaderboardPopups.getInstance().showNextScore();
    }

    /**
     * Id 0 is the knife, and 1, 2 and 3 are the skill buttons. Unknown ids are ignored, duplicates
     * just apply the value again, and an empty list changes nothing.
     */
    @Override
    public void setButtonsEnabled(boolean enabled, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == 3) {
                skill3Button.setEnabled(enabled);
            } else if (ids[i] == 2) {
                skill2Button.setEnabled(enabled);
            } else if (ids[i] == 1) {
                skill1Button.setEnabled(enabled);
            } else if (ids[i] == 0) {
                knifeButton.setEnabled(enabled);
            }
        }
    }

    @Override
    public void hopSkillButtons() {
        // Only visible buttons hop, which after binding means skills with a level above 0.
        if (skill3Button.isVisible()) skill3Button.hop();
        if (skill2Button.isVisible()) skill2Button.hop();
        if (skill1Button.isVisible()) skill1Button.hop();
    }

    @Override
    public void showItem(BaseQuest quest) {
        messageBox.showMission(quest);
    }

    @Override
    public void showMissionSet(String path) {
        messageBox.showMissionSet(path);
        // The bonus text is rebuilt after the banner, so it shows the quest set's current
        // multiplier.
        updateBonusText();
    }

    @Override
    public void showDaily(DailyQuest daily) {
        // The daily's coin reward is added to the balance before the banner shows it.
        GameData.getInstance().addCoins(daily.getValue(), true);
        messageBox.showDaily(daily);
    }

    @Override
    public void setHealth(float f) {
        // f is a fraction of full health: 0.5 gives half of hpFullWidth. Fractions outside 0..1
        // give an empty or a full bar.
        if (f <= 0.0F) {
            hpBar.setBarWidth(0.0F);
        } else if (f >= 1.0F) {
            hpBar.setBarWidth(hpFullWidth);
        } else {
            hpBar.setBarWidth(hpFullWidth * f);
        }
    }

    private float barValue;
    private float barTarget;
    private float barStep;
    private boolean barAnimating;

    /**
     * barValue moves linearly from start to target. For example, start 0.8, target 0.2 and
     * duration 2 give a step of -0.3 per second.
     */
    @Override
    public void animateHealth(float startValue, float targetValue, float duration) {
        barValue = startValue;
        barTarget = targetValue;
        barStep = ((barTarget - barValue) / duration);
        barAnimating = true;
    }

    @Override
    public void refreshBonus(boolean flipped) {
        // The bonus text is rebuilt only when flipped is true.
        if (flipped) updateBonusText();
    }

    public void setPauseEnabled(boolean enabled) {
        pauseButton.setEnabled(enabled);
    }

    @Override
    public void setSkillBounceRate(float scale) {
        skill3Button.setBounceRate(scale);
        skill2Button.setBounceRate(scale);
        skill1Button.setBounceRate(scale);
    }

    /**
     * Changes only the frame: a running hurt-face timer still restores the position and frame when
     * it ends.
     */
    @Override
    public void resetHeadSprite() {
        headSprite.setCurrentTileIndex(0);
    }
}
