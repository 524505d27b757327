/*
 * Publishes the running activity and its engine state through static fields that other classes
 * read directly. GAME, vbo, CAMERA_* and DEVICE_* are written during creation, and the order
 * matters: the device size is measured before the scale is chosen, because
 * AppSettings.isHdSupported reads DEVICE_*. The camera size is then derived from that scale.
 * Subclasses supply the scene and the game hooks. The remaining methods open links and restart the
 * activity so that a changed graphics option takes effect.
 */
package com.cydanex.ninja.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.ads.AdManager;
import com.cydanex.ninja.common.ads.PromoteProvider;
import com.cydanex.ninja.roa.config.AppSettings;
import com.cydanex.ninja.roa.scene.SplashScene;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Base game activity. It sizes the camera (the 960x640 design divided by the display scale: 1
 * for HD, 2 for SD), hosts the game view and the ad banner in one layout, and drives the game's
 * hooks from the engine's life cycle:
 * <ul>
 * <li>onCreate: preference store, engine (scale, camera), layout, ads;</li>
 * <li>onCreateScene: initScene, then the splash is shown on getScene();</li>
 * <li>onPopulateScene: after the splash's first frame, onResourcesLoaded (loading ends, the splash
 * closes), startServices (the ad, billing and time services start), then showPlayButton (the
 * loading screen's Play button);</li>
 * <li>onPauseGame / onResumeGame: pauseGame / resumeGame; the back key: handleBackKey.</li>
 * </ul>
 */
public abstract class RGame extends BaseGameActivity implements PromoteProvider {
    public static final int DESIGN_WIDTH = 960;
    public static final int DESIGN_HEIGHT = 640;

    /**
     * Set first in onCreate, so it is available to everything that runs later in creation.
     */
    public static RGame GAME;
    /**
     * Assigned only after super.onCreate has returned, because the engine's buffer manager exists
     * only then; sprites built later, such as the pooled ones and QuestBoard's texts, pass this
     * value.
     */
    public static VertexBufferObjectManager vbo;
    /**
     * These hold the design size until onCreateEngineOptions divides it by the scale.
     */
    public static float CAMERA_WIDTH = DESIGN_WIDTH;
    public static float CAMERA_HEIGHT = DESIGN_HEIGHT;
    /** Device pixels, landscape. */
    public static int DEVICE_WIDTH;
    public static int DEVICE_HEIGHT;

    private Camera camera;
    private RelativeLayout rootLayout;

    public static RGame getGameContext() {
        return GAME;
    }

    public abstract void initScene();

    public abstract Scene getScene();

    public abstract void onResourcesLoaded();

    public abstract void showPlayButton();

    public abstract void pauseGame();

    public abstract void resumeGame();

    public abstract void handleBackKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GAME = this;
        // Created before super.onCreate, because AndEngine's onCreate calls onCreateEngineOptions,
        // which reads settings through this store.
        PreferenceStore.create(this);
        super.onCreate(savedInstanceState);
        vbo = getVertexBufferObjectManager();
        AdManager.init(this);
        AdManager.loadAdIds(false);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Max and min make the values landscape whatever the current orientation: a 720x1280
        // portrait reading gives DEVICE_WIDTH 1280 and DEVICE_HEIGHT 720.
        DEVICE_WIDTH = Math.max(metrics.widthPixels, metrics.heightPixels);
        DEVICE_HEIGHT = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The DEVICE fields must be set before this line because isHdSupported reads them. Scale 1
        // needs both a large enough screen and the HD option; otherwise the scale is 2.
        ScaleHolder.setScale(AppSettings.isHdSupported() && AppSettings.isHdGraphics() ? 1f : 2f);
        // With scale 2 the camera is 480x320; with scale 1 it stays 960x640. FillResolutionPolicy
        // then stretches the camera over the whole screen.
        CAMERA_WIDTH = DESIGN_WIDTH / ScaleHolder.getScale();
        CAMERA_HEIGHT = DESIGN_HEIGHT / ScaleHolder.getScale();
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);
    }

    /**
     * Puts the game view into a layout that also holds the ad banner.
     */
    @Override
    protected void onSetContentView() {
        super.onSetContentView();
        ((ViewGroup) mRenderSurfaceView.getParent()).removeView(mRenderSurfaceView);
        rootLayout = new RelativeLayout(this);
        rootLayout.addView(mRenderSurfaceView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback callback) {
        // No resources are loaded here. Texture and font names used elsewhere are relative to
        // these folders, and the callback returns at once.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        FontFactory.setAssetBasePath("gfx/font/");
        callback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback callback) {
        initScene();
        // getScene must return the scene that initScene built; the splash is shown on it before
        // the scene goes to the engine.
        Scene scene = getScene();
        SplashScene.create().showOn(scene);
        callback.onCreateSceneFinished(scene);
    }

    @Override
    public void onPopulateScene(final Scene scene, final OnPopulateSceneCallback callback) {
        // The splash is on screen for the first frame; loading runs in the next one.
        scene.registerUpdateHandler(new IUpdateHandler() {
            private boolean splashShown;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // The first onUpdate only sets the flag, so the splash gets drawn once. On the
                // second, the handler removes itself first, so the loading below runs exactly
                // once.
                if (splashShown) {
                    scene.unregisterUpdateHandler(this);
                    // showPlayButton reads the TimeManager that startServices starts.
                    onResourcesLoaded();
                    startServices();
                    showPlayButton();
                    // Loading is reported as finished only after all three steps.
                    callback.onPopulateSceneFinished();
                }
                splashShown = true;
            }

            @Override
            public void reset() {
            }
        });
    }

    @Override
    public synchronized void onPauseGame() {
        super.onPauseGame();
        // The engine is paused first, then the game's own pause hook runs.
        pauseGame();
    }

    @Override
    public synchronized void onResumeGame() {
        super.onResumeGame();
        resumeGame();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity by itself;
        // handleBackKey decides what happens.
        handleBackKey();
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The layout holding the game view; the ad banner is added to it.
     */
    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    @Override
    public String getMarketLink() {
        return AdManager.buildMarketLink(getPlatform(), getPackageName());
    }

    public void gotoLink(String url) {
        // A URL that no app can open is logged and not thrown.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.warn("RGame::gotoLink() ", url, " ", e.getMessage());
        }
    }

    /**
     * Opens the page in the Facebook app when it is installed, else its web page.
     */
    public void likeFacebookPage(String pageId, String pageUrl) {
        if (AdManager.isAppInstalled("com.facebook.katana", this)) {
            gotoLink("fb://page/" + pageId);
        } else {
            gotoLink(pageUrl);
        }
    }

    /**
     * Starts the activity anew, so that settings read at creation (the graphics option) apply.
     */
    public void restartActivity() {
        // A new instance of the same class starts before this one finishes, so onCreate runs again
        // and the scale is chosen anew.
        Intent intent = new Intent(this, getClass());
        startActivity(intent);
        finish();
    }
}
