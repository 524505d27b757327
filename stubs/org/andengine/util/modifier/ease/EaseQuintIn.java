// Stand-in for AndEngine GLES2, written for this game: the quintic ease-in curve.
package org.andengine.util.modifier.ease;

/**
 * Starts slowly and speeds up: p to the fifth power.
 */
public class EaseQuintIn implements IEaseFunction {

    private static final EaseQuintIn INSTANCE = new EaseQuintIn();

    private EaseQuintIn() {
    }

    public static EaseQuintIn getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike AndEngine's EaseQuintIn, this stub offers no static getValue(float) helper.
     */
    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p * p * p * p * p;
    }
}
