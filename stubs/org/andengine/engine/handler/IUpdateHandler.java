// Stand-in for AndEngine GLES2, written for this game: something stepped every update.
package org.andengine.engine.handler;

/**
 * Stepped with the elapsed seconds by the entity or engine it is registered on.
 */
public interface IUpdateHandler {

    void onUpdate(float pSecondsElapsed);

    void reset();
}
