// Stand-in for AndEngine GLES2, written for this game: the quadratic ease-in curve.
package org.andengine.util.modifier.ease;

/**
 * Starts slowly and speeds up: p squared.
 */
public class EaseQuadIn implements IEaseFunction {

    private static final EaseQuadIn INSTANCE = new EaseQuadIn();

    private EaseQuadIn() {
    }

    public static EaseQuadIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p * p;
    }
}
