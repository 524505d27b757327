/*
 * Panel that asks whether to restart with the graphics quality switched. The constructor builds
 * the whole layout once: yes and later buttons whose listeners call back into onRestart or
 * onCancel, a title sprite, the header, and four frame pieces. Confirming flips the stored HD flag
 * before restartActivity is called.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RestartScene extends BambooPanel {

    private ScaleButton yesButton;
    private ScaleButton laterButton;
    private RegionSprite titleSprite;

    public RestartScene() {
        super();
        buildLayout();
    }

    private void buildLayout() {
        final VertexBufferObjectManager vbo = RGame.vbo;

        yesButton = new ScaleButton(704f / ScaleHolder.getScale(), 182f / ScaleHolder.getScale(), TextureLoader.getRegion("b_yes.png"), vbo);
        yesButton.attachTo(contentSprite, this);
        yesButton.setListener(new RestartYesListener(this));

        laterButton = new ScaleButton(679f / ScaleHolder.getScale(), 250f / ScaleHolder.getScale(), TextureLoader.getRegion("b_later.png"), vbo);
        laterButton.attachTo(contentSprite, this);
        laterButton.setListener(new RestartNoListener(this));
        // The title is attached after the buttons, so it draws above them wherever they overlap.
        titleSprite = new RegionSprite(TextureLoader.getRegion("t_restart.png"), vbo);
        titleSprite.setPosition(60f / ScaleHolder.getScale(), 158f / ScaleHolder.getScale());
        contentSprite.attachChild(titleSprite);
        headerTitle.setTextureRegion(TextureLoader.getRegion("h_restart.png"));
        headerTitle.setX(185f / ScaleHolder.getScale());
        recTop.setTextureRegion(TextureLoader.getRegion("rec_top.png"));
        recLeft.setTextureRegion(TextureLoader.getRegion("rec_left.png"));
        recRight.setTextureRegion(TextureLoader.getRegion("rec_right.png"));
        recBottom.setTextureRegion(TextureLoader.getRegion("rec_bottom.png"));

        // Only the top frame piece gets an explicit position. positionFrame runs last, after all
        // four textures and that position are set.
        recTop.setPosition(36f / ScaleHolder.getScale(), 80f / ScaleHolder.getScale());
        positionFrame();
    }

    final void onRestart() {
        // This toggles the flag rather than setting it, so each confirmed restart switches between
        // HD and standard graphics.
        AppSettings.setHdGraphics(!AppSettings.isHdGraphics());
        RGame.getGameContext().restartActivity();
    }

    /**
     * Later leaves the graphics setting untouched and only goes back.
     */
    final void onCancel() {
        back();
    }

}
