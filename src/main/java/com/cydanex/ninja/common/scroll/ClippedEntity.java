/*
 * Entity that limits the drawing of its children to a rectangle given in its own coordinates, by
 * turning on the GL scissor test around the normal draw.
 */
package com.cydanex.ninja.common.scroll;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

public class ClippedEntity extends Entity {
	private int clipX;
	private int clipY;
	private int clipWidth;
	private int clipHeight;

	public ClippedEntity(int x, int y, int width, int height) {
		setBounds(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	public void setClipX(int clipX) {
		this.clipX = clipX;
	}

	@Override
	protected void onManagedDraw(GLState state, Camera camera) {
		state.pushModelViewGLMatrix();
		state.enableScissorTest();

		final float[] coord = convertLocalToSceneCoordinates(0, 0);

		coord[0] -= camera.getXMin();
		coord[1] -= camera.getYMin();

		float widthRatio = camera.getSurfaceWidth() / camera.getWidth();
		float heightRatio = camera.getSurfaceHeight() / camera.getHeight();

		int x = (int) ((coord[0] + clipX) * widthRatio);
		// Scissor coordinates are surface pixels counted from the bottom, so y is flipped against
		// the camera height. Example: a camera of 800x480 at the origin on a 1600x960 surface
		// gives ratio 2, and an entity at scene (100,50) clipping (0,0,200,100) yields x 200, y
		// (480-50-100)*2 = 660, w 400 and h 200.
		int y = (int) (((camera.getHeight() - coord[1]) - clipY - clipHeight) * heightRatio);
		int w = (int) (widthRatio * clipWidth);
		int h = (int) (heightRatio * clipHeight);
		GLES20.glScissor(x, y, w, h);

		super.onManagedDraw(state, camera);

		state.disableScissorTest();
		state.popModelViewGLMatrix();
	}
}
