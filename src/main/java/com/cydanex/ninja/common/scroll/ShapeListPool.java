/*
 * Untyped libGDX pool whose newObject, called when obtain has nothing to reuse, asks the owning
 * ShapeList to create a shape.
 */
package com.cydanex.ninja.common.scroll;

import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.shape.RectangularShape;

class ShapeListPool extends Pool {
	final ShapeList owner;

	ShapeListPool(ShapeList shapeList) {
		owner = shapeList;
	}

	@Override
	protected Object newObject() {
		return createShape();
	}

	protected RectangularShape createShape() {
		return owner.createShape();
	}

}
