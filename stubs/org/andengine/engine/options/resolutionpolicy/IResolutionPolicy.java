// Stand-in for AndEngine GLES2, written for this game: sizes the game's view.
package org.andengine.engine.options.resolutionpolicy;

import org.andengine.opengl.view.RenderSurfaceView;

public interface IResolutionPolicy {

    /** Sets the view's measured size through {@link RenderSurfaceView#setMeasuredDimensionProxy}. */
    void onMeasure(RenderSurfaceView pRenderSurfaceView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
