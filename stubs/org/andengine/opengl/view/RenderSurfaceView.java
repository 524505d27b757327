// Stand-in for AndEngine GLES2, written for this game: the game's view; renders nothing, takes touches.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * A plain View standing where the GL surface would be. It is sized by the engine's resolution
 * policy, tells the camera its size, and hands its touches to the engine.
 */
public class RenderSurfaceView extends View {

    private Engine mEngine;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    /**
     * Only keeps the engine here, while AndEngine's setRenderer also takes a renderer listener and
     * sets up the GL renderer that draws frames.
     */
    public void setRenderer(final Engine pEngine) {
        this.mEngine = pEngine;
    }

    public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
        this.setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        if (this.mEngine == null || this.mEngine.getEngineOptions().getResolutionPolicy() == null) {
            super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
        } else {
            this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        if (this.mEngine != null && pWidth > 0 && pHeight > 0) {
            this.mEngine.getCamera().setSurfaceSize(pWidth, pHeight);
        }
    }

    /** Always takes the touch, so that the gesture's later events come here too. */
    @Override
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        if (this.mEngine != null) {
            this.mEngine.onTouch(this, pMotionEvent);
        }
        return true;
    }
}
