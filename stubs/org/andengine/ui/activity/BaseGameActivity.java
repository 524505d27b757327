// Stand-in for AndEngine GLES2, written for this game: the game activity, run headless.
package org.andengine.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * The game activity. {@code onCreate} makes the engine from {@link #onCreateEngineOptions()} and
 * shows a {@link RenderSurfaceView} (see {@link #onSetContentView()}), which takes the touches. The
 * first {@code onResume} starts the frame loop and creates the game: {@code onCreateResources},
 * {@code onCreateScene} (the scene becomes the engine's), {@code onPopulateScene}, each going on
 * when its callback is called, then {@link #onGameCreated()} and {@link #onResumeGame()}. Later
 * resumes call {@link #onResumeGame()}; pauses stop the loop and call {@link #onPauseGame()}.
 */
public abstract class BaseGameActivity extends BaseActivity implements IGameInterface {

    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreationStarted;
    private boolean mGameCreated;
    private boolean mGamePaused = true;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // AndEngine's onCreate also applies the engine options to the window, such as fullscreen
        // and screen orientation, while this stub only builds the engine and the view.
        this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
        this.onSetContentView();
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    /** Shows the game's view; override to place it in a layout of one's own. */
    protected void onSetContentView() {
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine);
        this.setContentView(this.mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
    }

    protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        this.mEngine.start();
        // Game creation starts on the first resume, on the UI thread, while AndEngine starts it
        // when the GL surface is created, on the GL thread.
        if (!this.mGameCreationStarted) {
            this.mGameCreationStarted = true;
            this.onCreateGame();
        } else if (this.mGameCreated) {
            this.callGameResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mEngine.stop();
        if (this.mGameCreated && !this.mGamePaused) {
            this.mGamePaused = true;
            this.onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only stops the engine, while AndEngine's onDestroy also destroys it and calls
        // onDestroyResources and onGameDestroyed.
        this.mEngine.stop();
    }

    private void onCreateGame() {
        final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
            @Override
            public void onPopulateSceneFinished() {
                BaseGameActivity.this.mGameCreated = true;
                BaseGameActivity.this.onGameCreated();
                BaseGameActivity.this.callGameResumed();
            }
        };
        final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
            @Override
            public void onCreateSceneFinished(final Scene pScene) {
                BaseGameActivity.this.mEngine.setScene(pScene);
                try {
                    BaseGameActivity.this.onPopulateScene(pScene, onPopulateSceneCallback);
                } catch (final Exception e) {
                    throw BaseGameActivity.unchecked(e);
                }
            }
        };
        final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
            @Override
            public void onCreateResourcesFinished() {
                try {
                    BaseGameActivity.this.onCreateScene(onCreateSceneCallback);
                } catch (final Exception e) {
                    throw BaseGameActivity.unchecked(e);
                }
            }
        };
        try {
            this.onCreateResources(onCreateResourcesCallback);
        } catch (final Exception e) {
            throw BaseGameActivity.unchecked(e);
        }
    }

    private static RuntimeException unchecked(final Exception pException) {
        return pException instanceof RuntimeException ? (RuntimeException) pException : new RuntimeException(pException);
    }

    private void callGameResumed() {
        if (this.mGamePaused) {
            this.mGamePaused = false;
            this.onResumeGame();
        }
    }

    @Override
    public void onGameCreated() {
    }

    @Override
    public void onResumeGame() {
    }

    @Override
    public void onPauseGame() {
    }

    public Engine getEngine() {
        return this.mEngine;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mEngine.getVertexBufferObjectManager();
    }

    public TextureManager getTextureManager() {
        return this.mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return this.mEngine.getFontManager();
    }
}
