// Stand-in for AndEngine GLES2, written for this game: an easing curve.
package org.andengine.util.modifier.ease;

/**
 * Maps elapsed time to the progress of a modifier: 0 at the start, 1 at the end (it may pass
 * outside that range between them).
 */
public interface IEaseFunction {

    /**
     * Unlike AndEngine, this stub declares no DEFAULT (linear) ease constant.
     */
    float getPercentage(float pSecondsElapsed, float pDuration);
}
