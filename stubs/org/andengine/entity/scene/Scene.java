// Stand-in for AndEngine GLES2, written for this game: a root or child scene with touch dispatch.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * A scene: an entity with an optional child scene shown over it, touch areas and a scene touch
 * listener.
 * <p>
 * Update: unless a child scene with modal update is set, the scene's own modifiers, handlers and
 * children run; the child scene then always updates.
 * <p>
 * Touch ({@link #onSceneTouchEvent}, scene coordinates): a pointer bound on DOWN to the scene
 * listener, or on DOWN/MOVE to a touch area, gets its later events first (bindings end on UP and
 * CANCEL); then the child scene, which stops the event if it is modal for touch; then the touch
 * areas that contain the point (registration order, or reversed after
 * {@link #setOnAreaTouchTraversalFrontToBack()}), the first to return true winning; then the scene
 * touch listener.
 */
public class Scene extends Entity {

    protected Scene mParentScene;
    protected Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    protected final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mOnAreaTouchTraversalBackToFront = true;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
    private final HashMap<Integer, IOnSceneTouchListener> mOnSceneTouchListenerBindings =
            new HashMap<Integer, IOnSceneTouchListener>();

    protected IBackground mBackground = new Background(0, 0, 0);
    protected boolean mBackgroundEnabled = true;

    public Scene() {
    }

    // ---- child scenes ----

    public boolean hasChildScene() {
        return this.mChildScene != null;
    }

    public Scene getChildScene() {
        return this.mChildScene;
    }

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
            final boolean pModalTouch) {
        pChildScene.mParentScene = this;
        this.mChildScene = pChildScene;
        this.mChildSceneModalDraw = pModalDraw;
        this.mChildSceneModalUpdate = pModalUpdate;
        this.mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        this.mChildScene = null;
    }

    /** Closes this scene's child, then this scene itself if it is the child of another. */
    public void back() {
        this.clearChildScene();
        if (this.mParentScene != null) {
            this.mParentScene.clearChildScene();
            this.mParentScene = null;
        }
    }

    // ---- background ----

    public void setBackground(final IBackground pBackground) {
        this.mBackground = pBackground;
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
        this.mBackgroundEnabled = pEnabled;
    }

    // ---- update and draw ----

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
            if (this.mBackgroundEnabled && this.mBackground != null) {
                this.mBackground.onUpdate(pSecondsElapsed);
            }
            super.onManagedUpdate(pSecondsElapsed);
        }
        final Scene child = this.mChildScene;
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        // The background is never drawn here, even when it is enabled. In AndEngine, the scene
        // draws its background before its children whenever the child scene is not modal for
        // drawing.
        if (this.mChildScene == null || !this.mChildSceneModalDraw) {
            super.onManagedDraw(pGLState, pCamera);
        }
        if (this.mChildScene != null) {
            this.mChildScene.onDraw(pGLState, pCamera);
        }
    }

    // ---- touch ----

    public void registerTouchArea(final ITouchArea pTouchArea) {
        this.mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        this.mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setOnAreaTouchTraversalFrontToBack() {
        this.mOnAreaTouchTraversalBackToFront = false;
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled && !this.mTouchAreaBindingOnActionMoveEnabled) {
            this.mTouchAreaBindings.clear();
        }
    }

    public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
        this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
        if (!pEnabled && !this.mTouchAreaBindingOnActionDownEnabled) {
            this.mTouchAreaBindings.clear();
        }
    }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
        this.mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled) {
            this.mOnSceneTouchListenerBindings.clear();
        }
    }

    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final Integer pointerID = pSceneTouchEvent.getPointerID();
        final boolean isActionDown = pSceneTouchEvent.isActionDown();
        final boolean isActionMove = pSceneTouchEvent.isActionMove();
        final boolean isActionUpOrCancel = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

        if (!isActionDown) {
            final IOnSceneTouchListener boundListener = this.mOnSceneTouchListenerBindings.get(pointerID);
            if (boundListener != null) {
                if (isActionUpOrCancel) {
                    this.mOnSceneTouchListenerBindings.remove(pointerID);
                }
                if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            final ITouchArea boundArea = this.mTouchAreaBindings.get(pointerID);
            if (boundArea != null) {
                if (isActionUpOrCancel) {
                    this.mTouchAreaBindings.remove(pointerID);
                }
                if (this.onAreaTouchEvent(pSceneTouchEvent, boundArea)) {
                    return true;
                }
            }
        }

        final Scene childScene = this.mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (this.mChildSceneModalTouch) {
                return false;
            }
        }

        final ITouchArea[] areas = this.mTouchAreas.toArray(new ITouchArea[0]);
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        for (int n = 0; n < areas.length; n++) {
            final ITouchArea area = areas[this.mOnAreaTouchTraversalBackToFront ? n : areas.length - 1 - n];
            if (area.contains(x, y) && this.onAreaTouchEvent(pSceneTouchEvent, area)) {
                if ((isActionDown && this.mTouchAreaBindingOnActionDownEnabled)
                        || (isActionMove && this.mTouchAreaBindingOnActionMoveEnabled)) {
                    this.mTouchAreaBindings.put(pointerID, area);
                }
                return true;
            }
        }

        final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
        if (listener != null) {
            final boolean handled = listener.onSceneTouchEvent(this, pSceneTouchEvent);
            if (handled && isActionDown && this.mOnSceneTouchListenerBindingOnActionDownEnabled) {
                this.mOnSceneTouchListenerBindings.put(pointerID, listener);
            }
            return handled;
        }
        return false;
    }

    /**
     * Only the area itself is asked here. AndEngine also falls back to the scene's own area touch
     * listener when the area returns false, and this stub has no such listener.
     */
    private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
