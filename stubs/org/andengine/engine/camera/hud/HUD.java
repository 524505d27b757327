// Stand-in for AndEngine GLES2, written for this game: the scene the camera shows over the game.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * A scene set on the camera: updated every frame with the root scene and offered touches before it.
 */
public class HUD extends Scene {

    public HUD() {
        this.mBackgroundEnabled = false;
    }
}
