// Stand-in for AndEngine GLES2, written for this game: math helpers.
package org.andengine.util.math;

public final class MathUtils {

    private MathUtils() {
    }

    public static float radToDeg(final float pRad) {
        return (float) Math.toDegrees(pRad);
    }
}
