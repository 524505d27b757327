// Stand-in for AndEngine GLES2, written for this game: the back ease-in curve.
package org.andengine.util.modifier.ease;

/**
 * Pulls back slightly below 0 before accelerating to the end (overshoot 1.70158).
 */
public class EaseBackIn implements IEaseFunction {

    private static final EaseBackIn INSTANCE = new EaseBackIn();

    private EaseBackIn() {
    }

    public static EaseBackIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float s = 1.70158f;
        return p * p * ((s + 1) * p - s);
    }
}
