// Stand-in for AndEngine GLES2, written for this game: the linear ease curve.
package org.andengine.util.modifier.ease;

/**
 * Constant speed: progress is the fraction of the duration elapsed.
 */
public class EaseLinear implements IEaseFunction {

    private static final EaseLinear INSTANCE = new EaseLinear();

    private EaseLinear() {
    }

    public static EaseLinear getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return p;
    }
}
