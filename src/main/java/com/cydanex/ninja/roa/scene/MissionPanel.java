/*
 * Abstract coins panel that shows the daily hunt and the current mission set. show() refreshes the
 * hunt and fills every label from StatisticsManager. It then replaces the scene's update handlers
 * with a one-second timer that keeps the countdown current, and calls the base show last.
 * populateMission() holds the daily-hunt part so the timer can redraw it.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.quest.QuestManager;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.quest.DailyQuest;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.hud.QuestBoard;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MissionPanel extends CoinsPanel {

    protected RegionSprite headImage;
    private Text nameText;
    private Text rewardText;
    private Text progressText;
    private Text countText;
    /**
     * Package-private so MissionTimerCallback can rewrite the countdown.
     */
    Text statusText;
    private Text multiplierText;
    private QuestBoard rankLabels;

    /**
     * This runs after the BambooPanel and CoinsPanel constructors, so contentSprite already
     * exists.
     */
    public MissionPanel() {
        buildLayout();
    }

    private void buildLayout() {
        VertexBufferObjectManager vbo = RGame.vbo;
        IFont font24 = FontCache.getFont("an24.fnt");
        IFont font32 = FontCache.getFont("an32.fnt");
        IFont numberFont = FontCache.getFont("number72.fnt");
        headImage = new RegionSprite(TextureLoader.getRegion("head_1.png"), vbo);
        headImage.setPosition(20f / ScaleHolder.getScale(), 37f / ScaleHolder.getScale());
        contentSprite.attachChild(headImage);

        Text huntLabel = new Text(0, 0, font32, "DAILY HUNT", vbo);
        huntLabel.setPosition(135f / ScaleHolder.getScale(), 42f / ScaleHolder.getScale());
        EntityTints.applyTint(huntLabel, 0x000000);
        contentSprite.attachChild(huntLabel);

        Text missionSetLabel = new Text(0, 0, font32, "MISSION SET", vbo);
        missionSetLabel.setPosition(135f / ScaleHolder.getScale(), 118f / ScaleHolder.getScale());
        EntityTints.applyTint(missionSetLabel, 0x000000);
        contentSprite.attachChild(missionSetLabel);

        // The value labels start empty with room for 30 characters and are filled in show().
        countText = new Text(0, 0, font32, "", 30, vbo);
        countText.setPosition(300f / ScaleHolder.getScale(), 42f / ScaleHolder.getScale());
        contentSprite.attachChild(countText);
        EntityTints.applyTint(countText, 0x000000);

        nameText = new Text(0, 0, font24, "", 30, vbo);
        nameText.setPosition(135f / ScaleHolder.getScale(), 76f / ScaleHolder.getScale());
        contentSprite.attachChild(nameText);
        EntityTints.applyTint(nameText, 0x5e320e);

        statusText = new Text(0, 0, font32, "", 30, vbo);
        statusText.setPosition(490f / ScaleHolder.getScale(), 42f / ScaleHolder.getScale());
        contentSprite.attachChild(statusText);
        EntityTints.applyTint(statusText, 0x000000);

        this.multiplierText = new Text(0, 0, numberFont, "", 30, vbo);
        // Centers the label under the head image; the text is still empty here, so show() repeats
        // this once it has a value.
        this.multiplierText.setPosition(headImage.getX() + headImage.getWidth() * 0.5f - multiplierText.getWidth() * 0.5f, 98f / ScaleHolder.getScale());
        contentSprite.attachChild(this.multiplierText);
        EntityTints.applyTint(this.multiplierText, 0x000000);

        this.progressText = new Text(0, 0, font32, "", 30, vbo);
        this.progressText.setPosition(315f / ScaleHolder.getScale(), 118f / ScaleHolder.getScale());
        contentSprite.attachChild(this.progressText);
        EntityTints.applyTint(this.progressText, 0x000000);

        this.rewardText = new Text(0, 0, font24, "", 30, vbo);
        this.rewardText.setPosition(135f / ScaleHolder.getScale(), 151f / ScaleHolder.getScale());
        contentSprite.attachChild(this.rewardText);
        EntityTints.applyTint(this.rewardText, 0x5e320e);

        // Three rank rows 54 design pixels apart, at Y 241, 295 and 349; each QuestBoard text goes
        // on its row's Y.
        RegionSprite[] myPlaces = new RegionSprite[3];
        for (int i = 0; i < 3; i++) {
            myPlaces[i] = loadFrame("my_place.png");
            myPlaces[i].setPosition(62f / ScaleHolder.getScale(), (241 + i * 54) / ScaleHolder.getScale());
            contentSprite.attachChild(myPlaces[i]);
        }

        this.rankLabels = new QuestBoard();
        for (int i = 0; i < 3; i++) {
            Text t = this.rankLabels.getQuestText(i);
            t.setPosition(70f / ScaleHolder.getScale(), myPlaces[i].getY());
            contentSprite.attachChild(t);
        }
    }

    @Override
    public void show(Scene pScene) {
        // The hunt is refreshed before it is read, and the board is updated before getDonePercent
        // is used below.
        StatisticsManager.getInstance().getDailyHunt().refreshState();
        this.rankLabels.updateQuests(StatisticsManager.getInstance().getQuestSet());
        QuestManager qm = StatisticsManager.getInstance().getQuestSet();
        DailyQuest dailyQuest = StatisticsManager.getInstance().getDailyHunt();
        populateMission(dailyQuest);
        // Removes the timer from an earlier show so reopening adds no second one; any other update
        // handler on this scene is removed too.
        clearUpdateHandlers();
        this.registerUpdateHandler(new TimerHandler(1.0f, new MissionTimerCallback(this, dailyQuest)));
        // The set number is clamped: with 5 sets and a current set of 7 it shows 6, followed by
        // the percentage of done quests.
        this.progressText.setText((Math.min(qm.getCurrentSet(), qm.getSetCount()) + 1) + " (" + this.rankLabels.getDonePercent() + "%)");
        this.multiplierText.setText("x" + qm.getMultiplier());
        this.multiplierText.setPosition(headImage.getX() + headImage.getWidth() * 0.5f - multiplierText.getWidth() * 0.5f,
                98f / ScaleHolder.getScale());

        // A set with a positive multiplier bonus shows the next multiplier as its reward;
        // otherwise it shows its coin reward.
        if (qm.getQuests().getMultiplierBonus() <= 0) {
            this.rewardText.setText("REWARD: " + qm.getQuests().getCoinReward() + "  COINS");
        } else {
            this.rewardText.setText("REWARD: MULTIPLIER x" + qm.getNextMultiplier());
        }
        // Called last, so the coin label and the animation start after every label here is filled.
        super.show(pScene);
    }

    void populateMission(DailyQuest dailyQuest) {
        // The texture index is the enemy type plus one, so type 0 loads head_1.png, the image set
        // at build time.
        headImage.setTextureRegion(TextureLoader.getRegion("head_" + (dailyQuest.getEnemyType() + 1) + ".png"));
        this.countText.setText("(" + dailyQuest.getTarget() + ")");
        this.nameText.setText(dailyQuest.getRewardText());
        this.statusText.setText(dailyQuest.formatCountdown());
    }
}
