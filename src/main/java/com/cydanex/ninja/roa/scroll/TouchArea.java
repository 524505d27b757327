/*
 * An invisible rectangle over the panel's view that forwards every touch in its bounds to
 * ScrollPanel.onTouch. It always reports the touch as handled.
 */
package com.cydanex.ninja.roa.scroll;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TouchArea extends Rectangle {
	final ScrollPanel panel;

	TouchArea(ScrollPanel _panel, float left, float top, float width,
			float height,
			VertexBufferObjectManager manager) {
		super(left, top, width, height, manager);
		panel = _panel;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		panel.onTouch(pSceneTouchEvent);
		return true;
	}
};
