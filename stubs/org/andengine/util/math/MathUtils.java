// Stand-in for AndEngine GLES2, written for this game: math helpers.
package org.andengine.util.math;

public final class MathUtils {

    private MathUtils() {
    }

    public static float radToDeg(final float pRad) {
        return (float) Math.toDegrees(pRad);
    }

    public static float degToRad(final float pDegree) {
        return (float) Math.toRadians(pDegree);
    }
}
