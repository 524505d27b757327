/*
 * Splash overlay that shows a centred logo on a white background over another scene, then hands
 * off to a promo scene. showOn must run first because it records startTime. showFor waits out the
 * rest of the splash time, while transitionTo switches at once. create and release set and clear
 * the static instance.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.ads.PromoScene;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.EntityTints;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashScene extends OverlayScene {

    public static long startTime;
    private static SplashScene instance;
    private ITextureRegion logoRegion;
    private UncoloredSprite logoSprite;

    private SplashScene(){
        setBackground(new Background(1, 1, 1));
        loadLogo();
    }

    public static SplashScene create(){
        instance = new SplashScene();
        return instance;
    }

    private void loadLogo() {
        logoRegion = TextureLoader.loadRegion(RGame.getGameContext(), "splash/logo.png", true);
        logoSprite = new UncoloredSprite(0, 0, logoRegion, RGame.vbo);
        EntityTints.centerIn(logoSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);

        attachChild(logoSprite);
        logoSprite.setIgnoreUpdate(true);
    }

    public void showOn(Scene scene) {
        startTime = System.currentTimeMillis();
        // The flags make the splash modal for drawing and touch while the parent scene keeps
        // updating.
        scene.setChildScene(this, true, false, true);

        setX(EntityTints.computeOffset(RGame.CAMERA_WIDTH));

    }

    public void showFor(float delay, Scene scene, PromoScene nextScreen){
        final long currentTime = System.currentTimeMillis();
        final long timeDiff = currentTime - startTime;
        // Wait only for what is left of the splash time
        float duration = delay -  timeDiff / 1000f;
        // Example: with delay 3 and 1.2 s elapsed, the wait is 1.8 s; if the splash has been up
        // longer than delay, a 0.1 s wait is used instead.
        if(duration < 0) duration = 0.1f;
        scene.registerEntityModifier(new DelayModifier(duration, new SplashDelayListener(this, nextScreen, scene)));
    }

    public void transitionTo(Scene scene, PromoScene promoScene){
        // Clearing the scene's modifiers cancels any delay pending from showFor, so that delay
        // cannot later show the promo again.
        scene.clearEntityModifiers();
        // The promo is shown unless it is already the scene's child scene.
        if (scene.hasChildScene()) {
            if (scene.getChildScene() != promoScene) {
                promoScene.showScene(scene);
            }
        } else {
            promoScene.showScene(scene);
        }
    }

    public void release(){
        dispose();
        instance = null;
    }
}
