// Stand-in for AndEngine GLES2, written for this game: the quadratic ease-out curve.
package org.andengine.util.modifier.ease;

/**
 * Starts fast and slows down: one minus the square of the time left.
 */
public class EaseQuadOut implements IEaseFunction {

    private static final EaseQuadOut INSTANCE = new EaseQuadOut();

    private EaseQuadOut() {
    }

    public static EaseQuadOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float q = 1 - p;
        return 1 - q * q;
    }
}
