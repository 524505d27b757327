/*
 * Builds a full-screen promotion overlay: a header image on top, a vertical list of promoted apps
 * below it, a stretched touch strip on the right, and a pulsing play button in the lower right
 * that stays hidden while a loading label and spinner show. The constructor reads the app list
 * from gfx/app.txt into links before the list provider reads it. Callers show the scene with
 * showScene, then reveal the promo with setPromoVisible directly or through showAfterDelay; only
 * then does the strip react to touches. A tapped list item reaches openLink through PromoScroller.
 */
package com.cydanex.ninja.common.ads;

import android.graphics.Color;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.scene.OverlayScene;
import com.cydanex.ninja.roa.scene.SplashScene;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.TextureLoader;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.json.JSONArray;

public class PromoScene extends OverlayScene {
    private AnimatedSprite spinner;
    private Sprite loadingSprite;
    /**
     * Rows of [image file, link]; PromoItemProvider reads column 0 for images and openLink reads
     * column 1 for targets.
     */
    String[][] links;
    ScaleButton playButton;
    /**
     * Set by setPromoVisible; PromoTouchSprite ignores touches while it is false.
     */
    boolean shown;
    
    public PromoScene() {
        super();
        // android Color extracts each channel from the packed int, and dividing by 255 scales it
        // to the 0..1 range the Background takes.
        setBackground(new Background(
            Color.red(6710886) / 255f, 
            Color.green(6710886) / 255f, 
            Color.blue(6710886) / 255f)
        );

        RGame game = RGame.getGameContext();
        // Must run before the item provider is made, since its getCount and its sprites read
        // links.
        loadLinks();

        UncoloredSprite moreGameSprite = new UncoloredSprite(
                0f, 0f, 
                TextureLoader.loadRegion(game, AdAssets.PROMOTE_ASSET_DIR + AdAssets.MORE_GAME_IMAGE, true), 
                RGame.vbo);

        loadingSprite = new Sprite(
            0f, 0f, 
            TextureLoader.loadRegion(game, AdAssets.PROMOTE_ASSET_DIR + AdAssets.LOADING_IMAGE, true), 
            RGame.vbo);

        // Starts at x -1000, off screen; its real position is set further down once the mop
        // strip's width is known.
        playButton = new ScaleButton(-1000, 0, 
            TextureLoader.loadRegion(game, AdAssets.PROMOTE_ASSET_DIR + AdAssets.PLAY_BUTTON_IMAGE, true), 
            RGame.vbo); 
        playButton.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Endless pulse: grows to 115% in 0.25 s, then shrinks back in 0.6 s.
        playButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
            new ScaleModifier(0.25f, 1f, 1.15f), 
            new ScaleModifier(0.6f, 1.15f, 1f)
        )));

        spinner = new AnimatedSprite(0f, 0f, 
                TextureLoader.loadTiled("ingame1.xml", "mc", 9), RGame.vbo);
        
        Sprite mopSprite = new PromoTouchSprite(this, 0f, 0f,
                TextureLoader.loadRegion(game, AdAssets.PROMOTE_ASSET_DIR + AdAssets.MOP_IMAGE, true),
                RGame.vbo);
        
        // Registered so taps on the right strip reach PromoTouchSprite.onAreaTouched.
        registerTouchArea(mopSprite);
        
        PromoItemProvider itemProvider = new PromoItemProvider(this,
            game, mopSprite);
        
        // The list fills the area left of the strip and below the header: width is camera width
        // minus strip width, height is camera height minus header height.
        ScrollContainer<UncoloredSprite> scroller = new PromoScroller(this,
            RGame.CAMERA_WIDTH - mopSprite.getWidth(),
            (int) (RGame.CAMERA_HEIGHT - moreGameSprite.getHeight()),
            RGame.vbo);
        
        scroller.setSource(itemProvider);
        scroller.setPosition(0f, moreGameSprite.getHeight());
        scroller.installGestureDetector(RGame.getGameContext());
        scroller.registerTouch(this);
        
        attachChild(scroller);
        
        mopSprite.setX(RGame.CAMERA_WIDTH - mopSprite.getWidth());
        moreGameSprite.setX(0);
        moreGameSprite.setWidth(mopSprite.getX());
        // Scaling from the top-left corner stretches the strip down to the camera's bottom without
        // moving its top; for example camera height 800, y 0 and image height 400 give scale 2.
        float mopHeight = RGame.CAMERA_HEIGHT - mopSprite.getY(); 
        mopSprite.setScaleCenter(0, 0);
        mopSprite.setScaleY(mopHeight / mopSprite.getHeight());

        // Attached after the scroller so the strip and header are drawn over list items that
        // scroll beneath them.
        attachChild(mopSprite);
        attachChild(moreGameSprite);
        // The 25 margin from the bottom-right corner is divided by ScaleHolder's scale before it
        // is applied.
        playButton.setPosition(
            RGame.CAMERA_WIDTH - playButton.getWidth()
                - 25 / ScaleHolder.getScale(), 
            RGame.CAMERA_HEIGHT - playButton.getHeight()
                - 25 / ScaleHolder.getScale());
        attachChild(playButton);
        // Stays hidden until setPromoVisible(true) fades it in.
        EntityTints.setVisible(playButton, false);
        
        // The loading label is centred on the play button's spot; the spinner sits to its left,
        // bottom-aligned with it.
        loadingSprite.setPosition(
            playButton.getX() + (playButton.getWidth() * .5f) - loadingSprite.getWidth() * .5f, 
            playButton.getY() + (playButton.getHeight() * .5f) - loadingSprite.getHeight() * .5f);
        
        spinner.setPosition(
            loadingSprite.getX() - spinner.getWidth(), 
            loadingSprite.getY() + loadingSprite.getHeight() - spinner.getHeight());
        // 90 ms per frame.
        spinner.animate(90);
        
        attachChild(loadingSprite);
        attachChild(spinner);
    }

    public void setPlayListener(ScaleButton.ClickListener listener) {
        playButton.setListener(listener);
    }
    
    public void showScene(Scene parent) {
        this.showAsChild(parent, false);
        SplashScene.create().release();
    }

    /**
     * When the delay (in seconds) ends, PromoDelayListener calls setPromoVisible(true).
     */
    public void showAfterDelay(float delay) {
        this.registerEntityModifier(new DelayModifier(
            delay, new PromoDelayListener(this)));
    }

    public void setPromoVisible(boolean visible) {
        this.shown = visible;

        EntityTints.setVisible(loadingSprite, !visible);
        EntityTints.setVisible(spinner, !visible);

        // Only showing animates: the play button fades from 0 to full alpha in 0.5 s and
        // PlayButtonFadeListener runs at the end. Hiding does not hide the play button here.
        if (visible) {
            EntityTints.setVisible(playButton, true);
            playButton.setAlpha(0f);
            playButton.registerEntityModifier(new AlphaModifier(0.5f, 0f, 1f, 
                    new PlayButtonFadeListener(this)));
        }
    }

    // Each entry of gfx/app.txt is a pair of [image file, link].
    private void loadLinks() {
        // On any failure, such as a malformed file, the stack trace is printed and the constructor
        // goes on.
        try {
            String data = EntityTints.readAsset(RGame.getGameContext(), "gfx/", "app.txt");

            JSONArray arr = new JSONArray(data);
            // Rows are sized from the JSON length; elements beyond the second in an entry are
            // ignored, and an entry with fewer than two throws, leaving that row and later rows
            // unfilled.
            links = new String[arr.length()][2];
            for (int i = 0; i < arr.length(); i++) {
                JSONArray entry = arr.getJSONArray(i);
                links[i][0] = entry.getString(0);
                links[i][1] = entry.getString(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * i indexes links. When buildMarketLink returns null, nothing is opened.
     */
    void openLink(int i) {
        // The row's link and the current platform are turned into a market link.
        String link = AdManager.buildMarketLink(RGame.getGameContext().getPlatform(), links[i][1]);
        if (link != null) {
            RGame.getGameContext().gotoLink(link);
        }
    }
}
