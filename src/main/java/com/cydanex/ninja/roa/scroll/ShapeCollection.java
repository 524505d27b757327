/*
 * Base class for item sources. It keeps shapes in a list that getShapeAt and getItem read by
 * index, while subclasses supply getCount and getShape. setShapes replaces the list reference.
 */
package com.cydanex.ninja.roa.scroll;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.batch.SpriteGroup;

public abstract class ShapeCollection implements ShapeProvider {

	protected Array<RectangularShape> shapes = new Array<RectangularShape>();
	protected SpriteGroup group;

	@Override
	public Object getItem(int pos) {
		return getShapeAt(pos);
	}

	public void setShapes(Array<RectangularShape> shapes) {
		this.shapes = shapes;
	}

	public RectangularShape getShapeAt(int position) {
		return shapes.get(position);
	}

	public void setGroup(SpriteGroup group) {
		this.group = group;
	}

}
