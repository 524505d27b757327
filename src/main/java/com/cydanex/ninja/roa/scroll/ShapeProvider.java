/*
 * Supplies an item count, plus each item's shape and object by position.
 */
package com.cydanex.ninja.roa.scroll;

import org.andengine.entity.shape.RectangularShape;

public interface ShapeProvider {
	int getCount();

	RectangularShape getShape(int pos);

	Object getItem(int pos);
}
