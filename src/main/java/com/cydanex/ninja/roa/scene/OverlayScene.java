/*
 * Base scene for overlays shown as a child of another scene. Touches bind on action down, and
 * touch areas are tested front to back so the top-most one wins. addDimLayer gives subclasses a
 * half-transparent black backdrop the size of the camera.
 */
package com.cydanex.ninja.roa.scene;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.EntityTints;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public class OverlayScene extends Scene {

    public OverlayScene() {
        super();
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
        this.setOnAreaTouchTraversalFrontToBack();
    }

    protected void showAsChild(Scene scene, boolean keepParentDrawn) {
        // The parent stays drawn behind only when keepParentDrawn is true. Updates and touches always stop
        // at this overlay.
        scene.setChildScene(this, !keepParentDrawn, true, true);
        this.setX(EntityTints.computeOffset(RGame.CAMERA_WIDTH));
    }

    /**
     * The rectangle is attached when this is called, so it draws beneath any children attached to
     * the same parent afterwards.
     */
    public static void addDimLayer(Entity parent) {
        Rectangle rectangle = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        rectangle.setColor(0, 0, 0);
        rectangle.setAlpha(0.5f);
        parent.attachChild(rectangle);
    }

}
