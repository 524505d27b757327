// Stand-in for AndEngine GLES2, written for this game: the view keeps the camera's aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * The largest size with the given width/height ratio that fits the space given.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {

    private final float mRatio;

    public RatioResolutionPolicy(final float pRatio) {
        this.mRatio = pRatio;
    }

    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
        this(pWidthRatio / pHeightRatio);
    }

    @Override
    public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec,
            final int pHeightMeasureSpec) {
        final int specWidth = MeasureSpec.getSize(pWidthMeasureSpec);
        final int specHeight = MeasureSpec.getSize(pHeightMeasureSpec);
        int width = specWidth;
        int height = Math.round(specWidth / this.mRatio);
        if (height > specHeight) {
            height = specHeight;
            width = Math.round(specHeight * this.mRatio);
        }
        pRenderSurfaceView.setMeasuredDimensionProxy(width, height);
    }
}
