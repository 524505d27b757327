/*
 * Rectangle covering the scroll view that passes touches on to its container.
 */
package com.cydanex.ninja.common.scroll;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TouchArea extends Rectangle {
	final ScrollContainer owner;

	TouchArea(ScrollContainer scrollContainer, float x, float y,
			float viewWidth, float viewHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, viewWidth, viewHeight, vertexBufferObjectManager);
		owner = scrollContainer;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		boolean result;
		// Returning false while the container is hidden leaves the event to the scene's other
		// touch areas.
		if (this.owner.isVisible()) {
			this.owner.onTouch(event);
			result = true;
		} else
			result = false;
		return result;
	}
}
