/*
 * Offers to play a rewarded video, as a BambooPanel whose layout is built once in the constructor.
 * showIfEligible decides whether to show it over another scene. Yes starts the video ad and closes
 * the panel, and No only closes it. lastPlayTime remembers the total play count at the last offer,
 * so the offer appears at most once per change of that count. After the first offer, each eligible
 * call has an even chance of showing it.
 */
package com.cydanex.ninja.roa.scene;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.FontCache;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.TextureLoader;
import com.cydanex.ninja.roa.util.VideoAdsUtils;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class WatchVideoScene extends BambooPanel {
    /**
     * Starts at -1, so the first offer skips the coin flip in showIfEligible.
     */
    private int lastPlayTime = -1;
    private Text rewardText;

    private ScaleButton yesButton;
    private ScaleButton noButton;
    private RegionSprite titleSprite;


    public WatchVideoScene() {
        buildLayout();
    }

    /**
     * Fills the inherited BambooPanel parts (contentSprite, the four frame pieces and headerTitle)
     * with this offer's textures and positions.
     */
    private void buildLayout() {
        VertexBufferObjectManager vbo = RGame.vbo;

        yesButton = new ScaleButton(704f / ScaleHolder.getScale(), 182f / ScaleHolder.getScale(), TextureLoader.getRegion("b_yes.png"), vbo);
        yesButton.attachTo(contentSprite, this);
        yesButton.setListener(new YesClickListener(this));

        noButton = new ScaleButton(707f / ScaleHolder.getScale(), 250f / ScaleHolder.getScale(), TextureLoader.getRegion("b_no.png"), vbo);
        noButton.attachTo(contentSprite, this);
        noButton.setListener(new NoClickListener(this));

        titleSprite = new RegionSprite(TextureLoader.getRegion("b_later.png"), vbo);
        contentSprite.attachChild(titleSprite);

        recTop.setTextureRegion(TextureLoader.getRegion("rec_top.png"));
        recLeft.setTextureRegion(TextureLoader.getRegion("rec_left.png"));
        recRight.setTextureRegion(TextureLoader.getRegion("rec_right.png"));
        recBottom.setTextureRegion(TextureLoader.getRegion("rec_bottom.png"));

        recTop.setPosition(36 / ScaleHolder.getScale(), 80f / ScaleHolder.getScale());
        // Runs after all four frame textures and recTop's position are set, so whatever
        // positionFrame derives reads final values.
        positionFrame();

        RegionSprite watchIcon = loadFrame("i_watch.png");
        watchIcon.setPosition(260 / ScaleHolder.getScale(), 115 / ScaleHolder.getScale());
        contentSprite.attachChild(watchIcon);

        headerTitle.setTextureRegion(TextureLoader.getRegion("h_sponsored_video.png"));
        headerTitle.setX(60 / ScaleHolder.getScale());
        headerTitle.setY(30 / ScaleHolder.getScale());

        titleSprite.setTextureRegion(TextureLoader.getRegion("t_video.png"));
        titleSprite.setPosition(90f / ScaleHolder.getScale(), 215f / ScaleHolder.getScale());

        RegionSprite coinsBackground = loadFrame("bg_totalcoins.png");
        coinsBackground.setPosition(200f / ScaleHolder.getScale(), 290f / ScaleHolder.getScale());
        contentSprite.attachChild(coinsBackground);

        // Placeholder text. showIfEligible overwrites it with the current reward. The capacity of
        // 20 limits how many characters later setText calls can show.
        rewardText = new Text(85f / ScaleHolder.getScale(), 15f / ScaleHolder.getScale(), FontCache.getFont("number38.fnt"), "10000", 20, new TextOptions(HorizontalAlign.CENTER), RGame.vbo);
        rewardText.setColor(0.36862746f, 0.19607843f, 0.05490196f);
        coinsBackground.attachChild(rewardText);
    }


    /**
     * Starts the ad and closes the panel at once. No reward handling happens in this method.
     */
    final void onYesClicked() {
        VideoAdsUtils.showVideoAd();
        back();

    }

    final void onNoClicked() {
        back();
    }

    /**
     * Shows the offer over the given scene when a reward is available and the
     * play count changed since the last offer; returns whether it was shown.
     */
    public boolean showIfEligible(Scene parent) {
        boolean shown = false;
        // Does nothing if the parent already has a child scene, so the offer never stacks on
        // another panel.
        if (!parent.hasChildScene()) {
            int reward = VideoAdsUtils.getVideoReward();

            boolean enoughRatioToShow = true;
            int playTime = StatisticsManager.getInstance().getTotalPlayedTimes();
            // True only when at least one play has been counted since the last offer, or on the
            // first call, because -1 never matches a count.
            boolean diffPlayTime = lastPlayTime != playTime;
            Logger.log("WatchVideoScene::onShow() lastPlayTime " + lastPlayTime + " diffPlayTime " + diffPlayTime + " (reward > 0) " + (reward > 0));

            // For example: first call, count 3, reward 50, ad available, so shown is true and
            // lastPlayTime becomes 3. Another call at count 3 fails diffPlayTime. At count 4 a
            // coin flip decides.
            if ((reward > 0) && diffPlayTime && VideoAdsUtils.isVideoAdAvailable()) {
                if (lastPlayTime != -1) {
                    enoughRatioToShow = MathUtils.randomBoolean();
                }
                Logger.log("WatchVideoScene::onShow() enoughRatioToShow " + enoughRatioToShow);
                shown = enoughRatioToShow;

                // Recorded even when the coin flip fails, so a lost flip is not retried until the
                // play count changes again.
                lastPlayTime = playTime;

                // Updated whenever the checks pass, before knowing whether the flip shows the
                // panel.
                rewardText.setText("" + reward);
            }

            if (shown) {
                super.show(parent);
            }
        }
        return shown;
    }


}
