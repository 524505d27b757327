// Stand-in for AndEngine GLES2, written for this game: the view fills the space it is given.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;

public class FillResolutionPolicy implements IResolutionPolicy {

    @Override
    public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec,
            final int pHeightMeasureSpec) {
        // This stub takes any measure mode; AndEngine's FillResolutionPolicy throws unless both
        // specs are EXACTLY.
        pRenderSurfaceView.setMeasuredDimensionProxy(MeasureSpec.getSize(pWidthMeasureSpec),
                MeasureSpec.getSize(pHeightMeasureSpec));
    }
}
