/*
 * Draws parallax scenery. A layer holds TiledShapes and one offset, and each frame every shape is
 * drawn in the order it was added. Each shape is repeated side by side across the camera width,
 * shifted by offset times its own speed.
 */
package com.cydanex.ninja.roa.scroll2;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

/**
 * Draws every added shape tiled across the camera width, each shifted by the shared offset times
 * that shape's own speed.
 */
public class ParallaxLayer extends Entity {

    /**
     * Set through setOffset; a shape with speed 0 never moves whatever this holds.
     */
    protected float offset ;

    /**
     * Kept equal to shapes.size() by addShape and removeShape.
     */
    private int count ;

    private final ArrayList<TiledShape> shapes = new ArrayList<>();

    public void setOffset(float x){
        offset = x;
    }

    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {

        // Fields are read into locals once, so every shape in this frame sees the same offset and
        // count.
        final float currentOffset = offset;
        final ArrayList<TiledShape> list = shapes;
        final int k = count;
        for (int i = 0 ; i < k ; i++) {
            final TiledShape tiledShape = list.get(i);
            tiledShape.draw(pGLState, pCamera,currentOffset);
        }
    }

    public void addShape(TiledShape shape){
        shapes.add(shape);
        count++;
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a shape added twice needs two removals
     * before it stops drawing.
     */
    public boolean removeShape(TiledShape shape){
        // the count is restored when the shape was not in the list
        count--;
        boolean removed = shapes.remove(shape);
        if(!removed){
            count++;
        }
        return removed;
    }



    public static class TiledShape{

        /**
         * Multiplies the layer offset. For example, 1 scrolls with the offset and 0.5 moves half
         * as far.
         */
        final float speed ;
        final IAreaShape shape;

        public TiledShape(float speed , IAreaShape shape){

            this.speed = speed;
            this.shape = shape;
        }

        /**
         * Covers the camera width with copies of one shape. With camera width 480, shape width 100
         * and a start of -75, copies are drawn at -75, 24, 123, 222, 321 and 420, and the loop
         * stops when x reaches 519.
         */
        public void draw(GLState state, Camera camera, float offset){

            // Push and pop keep the tiling translation from leaking into later draws.
            state.pushModelViewGLMatrix();
            final float width = camera.getWidth();
            // The scaled width is read on every draw, so a rescaled shape tiles at its new size.
            final float shapeWidth = shape.getWidthScaled();

            // start at or left of the screen edge, then repeat the shape until the camera width is covered
            float x = offset * speed % shapeWidth;
            // With offset 250, speed 0.5 and shapeWidth 100, x starts at 25 and ends at -75. A
            // negative remainder skips the loop.
            while(x > 0){
                x -= shapeWidth;
            }

            // One translation moves every copy that follows; the loop below then steps relative to
            // it.
            state.translateModelViewGLMatrixf(x, 0, 0);
            // A do-while draws at least one copy, even when the camera width is zero.
            do{
                shape.onDraw(state, camera);
                // Each copy overlaps the previous one by one unit, and x follows the same step for
                // the coverage test.
                state.translateModelViewGLMatrixf(shapeWidth - 1, 0, 0);
                x += shapeWidth - 1;
            } while(x < width);

            state.popModelViewGLMatrix();
        }



    }
}
