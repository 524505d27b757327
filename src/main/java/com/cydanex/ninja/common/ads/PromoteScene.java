/*
 * Singleton overlay that shows one full-screen promo image over a parent scene, with a dimmed
 * backdrop, a close button and a tap-through store link. init builds the instance and loads the
 * close button and every PROMOTE_APPS image up front, so show can look regions up by path. show
 * refuses while a promo is up and fades the backdrop in, and PromoteModifierListener reveals the
 * image and button when the fade ends. back, reached from the close button or a tap on the image,
 * runs the caller's close callback and frees show for the next promo.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.scene.OverlayScene;
import com.cydanex.ninja.roa.sprite.RegionSprite;
import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.util.call.Callback;

public class PromoteScene extends OverlayScene
{
    /**
     * Null until init runs.
     */
    private static PromoteScene instance;

    /**
     * PromoteSprite reads linkUrl when the image is tapped; PromoteModifierListener makes
     * promoteSprite and closeButton visible.
     */
    String linkUrl;
    RegionSprite promoteSprite;
    ScaleButton closeButton;

    private Callback<Void> closeCallback;

    /**
     * Stops show from stacking a second promo; only back clears it.
     */
    private boolean showing;
    private Rectangle dimBackground;
    
    private PromoteScene(){
        setBackgroundEnabled(false);
        showing = false;

        // Covers the whole camera area; each show resets its alpha to 0 and fades it in.
        dimBackground = new Rectangle(0,0,RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        dimBackground.setColor(0f, 0f, 0f);
        dimBackground.setAlpha(0.5f);
        attachChild(dimBackground);

        TextureLoader.loadRegion(RGame.getGameContext(), "apppromote2/close_btn.png", true);
        for (int i=0; i<AdManager.PROMOTE_APPS.length; i++)
        {
            TextureLoader.loadRegion(RGame.getGameContext(), "apppromote2/"+AdManager.PROMOTE_APPS[i][1], true);
        }
        
        // Starts with region 0 of TextureLoader's list; show swaps in the requested image.
        promoteSprite = new PromoteSprite(this, 0, 0, TextureLoader.getRegions().get(0), RGame.vbo, PositionTextureCoordinatesShaderProgram.getInstance());
        closeButton = new ScaleButton(0, 0, TextureLoader.getRegion("apppromote2/close_btn.png"), RGame.vbo);
        
        closeButton.setListener(new CloseListener(this));
        
        attachChild(promoteSprite);
        // Registering the touch area lets taps on the image reach PromoteSprite.onAreaTouched.
        registerTouchArea(promoteSprite);

        closeButton.attachTo(this, this);
    }

    public static void init(){
        instance = new PromoteScene();
    }
    public static PromoteScene getInstance(){
        return instance;
    }
    @Override
    public void back(){
        // Runs before the scene closes, so DismissCallback counts a close the same way whether it
        // came from the button or from a tap on the image.
        if(closeCallback!=null) closeCallback.onCallback(null);
        super.back();

        showing = false;
        Logger.log("MyPromoteAdsScene::back()");
    }


    public boolean show(float time, final Scene parentScene, String imagePath, String linkUrl, Callback<Void> closeCallback)
    {
        Logger.log("MyPromoteAdsScene::show() mShow = ", showing);
        boolean result  = false;
        if(!showing)
        {
            showing = true;
            super.showAsChild(parentScene, true);

            // Stored per show. A null callback, as non-local and primary-app promos pass, means
            // closing counts nothing.
            this.closeCallback = closeCallback;
            this.linkUrl = linkUrl;
            promoteSprite.setTextureRegion(TextureLoader.getRegion(imagePath));

            EntityTints.centerIn(promoteSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
            // Centers the close button on the image's top-right corner, nudged 10 units left and
            // down. Example: a 740-wide image at x 30 with a 60-unit button gives 30 + 740 - 30 -
            // 10 = 730.
            closeButton.setPosition(
                promoteSprite.getX() + promoteSprite.getWidth() - closeButton.getWidth() * 0.5f - 10,
                promoteSprite.getY() - closeButton.getHeight() * 0.5f + 10
                );
            
            promoteSprite.setVisible(false);
            promoteSprite.setIgnoreUpdate(true);
            closeButton.setVisible(false);
            closeButton.setIgnoreUpdate(true);
            dimBackground.setAlpha(0);
            // Fades from 0 to 0.75 over time seconds, so the backdrop ends darker than the 0.5 set
            // in the constructor.
            dimBackground.registerEntityModifier(new AlphaModifier(time, 0, 0.75f,
                new PromoteModifierListener(this)));

            result  = true;
        }
            
        return result;
    }

    
    /**
     * Same as the show with a fade time, using a 0.2 s fade.
     */
    public boolean show(final Scene parentScene, String imagePath, String linkUrl, Callback<Void> closeCallback)
    {
        return show(0.2f, parentScene, imagePath, linkUrl, closeCallback);
    }
}
