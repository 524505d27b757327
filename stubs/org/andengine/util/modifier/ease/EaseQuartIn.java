// Stand-in for AndEngine GLES2, written for this game: the quartic ease-in curve.
package org.andengine.util.modifier.ease;

/**
 * Starts slowly and speeds up: p to the fourth power.
 */
public class EaseQuartIn implements IEaseFunction {

    private static final EaseQuartIn INSTANCE = new EaseQuartIn();

    private EaseQuartIn() {
    }

    public static EaseQuartIn getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike AndEngine's EaseQuartIn, this stub offers no static getValue(float) helper.
     */
    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p * p * p * p;
    }
}
