/*
 * Prompts the player to review the game and, once that is done, to like its social page.
 * showIfEligible does nothing if the current scene already has a child, or if later was pressed on
 * this instance. Otherwise it reads the play count and two stored flags, and picks the review
 * prompt after 10 plays or the like prompt after 20. It then sets the matching textures and stores
 * the choice in selectedOption. Even then, the panel shows only on a random draw. The yes and
 * later listeners call back into onYesSelected and onLaterSelected.
 */
package com.cydanex.ninja.roa.scene;

import com.badlogic.gdx.math.MathUtils;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReviewAndLikeScene extends BambooPanel {

    private static final int LIKE_OPTION = 1;
    private static final int REVIEW_OPTION = 0;
    private static final String REVIEWED_KEY = "has_reviewed";
    private static final String LIKED_KEY = "has_liked";
    private ScaleButton yesButton;
    private ScaleButton laterButton;
    private RegionSprite titleSprite;

    /**
     * The value -1 means no prompt is chosen; in that case onYesSelected stores nothing and only
     * goes back.
     */
    private int selectedOption;

    /**
     * Set by later and never cleared in this class, so after one later this instance never shows
     * again.
     */
    private boolean dismissed;

    public ReviewAndLikeScene() {
        super();

        buildLayout();
    }

    private void buildLayout() {
        selectedOption = -1;
        dismissed = false;
        final VertexBufferObjectManager vbo = RGame.vbo;

        yesButton = new ScaleButton(704f / ScaleHolder.getScale(), 182f / ScaleHolder.getScale(), TextureLoader.getRegion("b_yes.png"), vbo);
        yesButton.attachTo(contentSprite, this);
        yesButton.setListener(new ReviewYesListener(this));

        laterButton = new ScaleButton(679f / ScaleHolder.getScale(), 250f / ScaleHolder.getScale(), TextureLoader.getRegion("b_later.png"), vbo);
        laterButton.attachTo(contentSprite, this);
        laterButton.setListener(new ReviewLaterListener(this));

        // The region is swapped for t_review or t_likeus in showIfEligible before the panel can
        // ever be shown.
        titleSprite = new RegionSprite(TextureLoader.getRegion("b_later.png"), vbo);
        contentSprite.attachChild(titleSprite);

        recTop.setTextureRegion(TextureLoader.getRegion("rec_top.png"));
        recLeft.setTextureRegion(TextureLoader.getRegion("rec_left.png"));
        recRight.setTextureRegion(TextureLoader.getRegion("rec_right.png"));
        recBottom.setTextureRegion(TextureLoader.getRegion("rec_bottom.png"));

        recTop.setPosition(36f / ScaleHolder.getScale(), 80f / ScaleHolder.getScale());
        positionFrame();
    }

    final void onYesSelected() {
        if (selectedOption == REVIEW_OPTION) {
            // The flag is stored before the store link opens, so the review prompt is not offered
            // again whatever the player does there.
            PreferenceStore.getInstance().putBoolean(REVIEWED_KEY, true, true);
            RGame.getGameContext().gotoLink(RGame.getGameContext().getMarketLink());
        } else if (selectedOption == LIKE_OPTION) {
            PreferenceStore.getInstance().putBoolean(LIKED_KEY, true, true);
            RGame.getGameContext().likeFacebookPage("YOUR_FACEBOOK_PAGE_ID", "http://www.facebook.com/examplepage");
        }

        back();
    }

    final void onLaterSelected() {
        dismissed = true;
        back();
    }

    /**
     * Returns true only when the panel was actually shown on this call.
     */
    public boolean showIfEligible(Scene currentScene) {
        boolean eligible = false;
        if (!currentScene.hasChildScene() && !dismissed) {
            int playedTimes = StatisticsManager.getInstance().getTotalPlayedTimes();


            boolean reviewed = PreferenceStore.getInstance().getBoolean(REVIEWED_KEY, false);
            boolean liked = PreferenceStore.getInstance().getBoolean(LIKED_KEY, false);
            // Reset on every call so that a choice left over from an earlier showing cannot reach
            // onYesSelected.
            selectedOption = -1;
            Logger.debug("ReviewAndLikeScene::showMe", reviewed, liked);
            // The like prompt is considered only once reviewed is true. For example, 25 plays with
            // no review gives the review prompt and never the like prompt.
            if (!reviewed) {
                if (playedTimes >= 10) {
                    eligible = true;
                    selectedOption = REVIEW_OPTION;
                    headerTitle.setTextureRegion(TextureLoader.getRegion("h_review.png"));
                    headerTitle.setX(156f / ScaleHolder.getScale());
                    titleSprite.setTextureRegion(TextureLoader.getRegion("t_review.png"));
                    titleSprite.setPosition(118f / ScaleHolder.getScale(), 177f / ScaleHolder.getScale());
                }
            } else if (!liked) {
                if (playedTimes >= 20) {
                    eligible = true;
                    selectedOption = LIKE_OPTION;
                    headerTitle.setTextureRegion(TextureLoader.getRegion("h_likeus.png"));
                    headerTitle.setX(201f / ScaleHolder.getScale());
                    titleSprite.setTextureRegion(TextureLoader.getRegion("t_likeus.png"));
                    titleSprite.setPosition(94f / ScaleHolder.getScale(), 158f / ScaleHolder.getScale());
                }
            }

            // Only offered to roughly a third of eligible checks
            boolean offer = eligible && (MathUtils.random(0, 10) < 4);

            if (offer) {
                if (selectedOption >= 0) {
                    super.show(currentScene);
                    eligible = true;
                } else {
                    eligible = false;
                }
            } else {
                eligible = false;
            }
        }

        return eligible;
    }


}
