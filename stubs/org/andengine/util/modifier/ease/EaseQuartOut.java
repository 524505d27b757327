// Stand-in for AndEngine GLES2, written for this game: the quartic ease-out curve.
package org.andengine.util.modifier.ease;

/**
 * Starts fast and slows down: one minus the fourth power of the time left.
 */
public class EaseQuartOut implements IEaseFunction {

    private static final EaseQuartOut INSTANCE = new EaseQuartOut();

    private EaseQuartOut() {
    }

    public static EaseQuartOut getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike AndEngine's EaseQuartOut, this stub offers no static getValue(float) helper.
     */
    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float q = 1 - p;
        return 1 - q * q * q * q;
    }
}
