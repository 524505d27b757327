// Stand-in for AndEngine GLES2, written for this game: the sine ease-out curve.
package org.andengine.util.modifier.ease;

/**
 * Starts fast and slows down along a quarter sine wave.
 */
public class EaseSineOut implements IEaseFunction {

    private static final EaseSineOut INSTANCE = new EaseSineOut();

    private EaseSineOut() {
    }

    public static EaseSineOut getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike AndEngine's EaseSineOut, this stub offers no static getValue(float) helper.
     */
    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        return (float) Math.sin(p * Math.PI / 2);
    }
}
