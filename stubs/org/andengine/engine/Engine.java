// Stand-in for AndEngine GLES2, written for this game: the frame loop and touch entry, headless.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, steps the game about every {@link #FRAME_MILLIS} ms on the main looper with the
 * elapsed {@link SystemClock#uptimeMillis()} time (so idling a test's main looper moves game time
 * forward). Each step updates the camera (which updates its HUD) and then the scene. Nothing is
 * drawn.
 * <p>
 * Touches from the view are turned into scene coordinates (the camera rectangle spread over the
 * view) and offered to the camera's HUD, then to the scene.
 */
public class Engine {

    public static final long FRAME_MILLIS = 16;

    protected final EngineOptions mEngineOptions;
    protected final Camera mCamera;
    protected Scene mScene;
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    /**
     * Frames run on the main looper in this stub; AndEngine steps the game on its own update
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastTickMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!Engine.this.mRunning) {
                return;
            }
            final long now = SystemClock.uptimeMillis();
            final float secondsElapsed = (now - Engine.this.mLastTickMillis) / 1000f;
            Engine.this.mLastTickMillis = now;
            Engine.this.mHandler.postDelayed(this, FRAME_MILLIS);
            Engine.this.onUpdate(secondsElapsed);
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
        this.mCamera = pEngineOptions.getCamera();
    }

    public EngineOptions getEngineOptions() {
        return this.mEngineOptions;
    }

    public Camera getCamera() {
        return this.mCamera;
    }

    public Scene getScene() {
        return this.mScene;
    }

    public void setScene(final Scene pScene) {
        this.mScene = pScene;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return this.mVertexBufferObjectManager;
    }

    public TextureManager getTextureManager() {
        return this.mTextureManager;
    }

    public FontManager getFontManager() {
        return this.mFontManager;
    }

    public boolean isRunning() {
        return this.mRunning;
    }

    /** Starts the frame loop; time spent stopped is not counted. */
    public void start() {
        if (!this.mRunning) {
            this.mRunning = true;
            this.mLastTickMillis = SystemClock.uptimeMillis();
            this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        this.mRunning = false;
        this.mHandler.removeCallbacks(this.mFrame);
    }

    /** One step of the game with the given seconds. */
    public void onUpdate(final float pSecondsElapsed) {
        this.mCamera.onUpdate(pSecondsElapsed);
        if (this.mScene != null) {
            this.mScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * A MotionEvent of the view, given to the HUD and scene as a TouchEvent of its first pointer.
     * Other pointers' downs and ups are ignored.
     */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        // Touches are handled at once, even while the engine is stopped; AndEngine's Engine
        // ignores them when it is not running.
        final int action = pMotionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            return false;
        }
        final float surfaceWidth = pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getSurfaceWidth();
        final float surfaceHeight = pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getSurfaceHeight();
        final float x = this.mCamera.getXMin() + pMotionEvent.getX() * this.mCamera.getWidth() / surfaceWidth;
        final float y = this.mCamera.getYMin() + pMotionEvent.getY() * this.mCamera.getHeight() / surfaceHeight;
        return this.onTouchScene(new TouchEvent(x, y, action, pMotionEvent.getPointerId(0), pMotionEvent));
    }

    /** A touch in scene coordinates: the camera's HUD first, then the scene. */
    public boolean onTouchScene(final TouchEvent pSceneTouchEvent) {
        if (this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(pSceneTouchEvent)) {
            return true;
        }
        return this.mScene != null && this.mScene.onSceneTouchEvent(pSceneTouchEvent);
    }
}
