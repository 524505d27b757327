// Stand-in for AndEngine GLES2, written for this game: the back ease-out curve.
package org.andengine.util.modifier.ease;

/**
 * Overshoots the end slightly, then settles on it (overshoot 1.70158).
 */
public class EaseBackOut implements IEaseFunction {

    private static final EaseBackOut INSTANCE = new EaseBackOut();

    private EaseBackOut() {
    }

    public static EaseBackOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float s = 1.70158f;
        final float q = p - 1;
        return q * q * ((s + 1) * q + s) + 1;
    }
}
