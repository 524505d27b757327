/*
 * Keeps a list of pooled shapes for indices up to count; each shape is created lazily through the
 * subclass's createShape and filled in by configure. showShape is the single read path and marks
 * the shape visible. setCount reconfigures existing shapes, creates missing ones and returns the
 * surplus to the pool.
 */
package com.cydanex.ninja.common.scroll;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.cydanex.ninja.roa.util.EntityTints;

import org.andengine.entity.shape.RectangularShape;

public abstract class ShapeList<T extends RectangularShape> implements
		ShapeSource {
	protected int count = 1;

	protected Array<T> shapes;
	protected Pool<T> pool;

	@Override
	public Object getItem(int index) {
		return this.showShape(index);
	}

	public ShapeList(int count) {
		this();
		this.count = count;
	}

	public ShapeList() {
		this.shapes = new Array<T>();
		this.pool = new ShapeListPool(this);
	}

	public T showShape(int index) {
		T shape;

		// A new shape is appended at shapes.size, so its position matches index only when index
		// equals the current size.
		if (index >= shapes.size) {
			shape = pool.obtain();
			shapes.add(shape);
			EntityTints.setVisible(shape, true);
			configure(shape, index);
		} else {
			shape = shapes.get(index);
			EntityTints.setVisible(shape, true);
		}

		return shape;
	}

	public void setCount(int newCount) {
		count = newCount;
		T shape;
		int oldCount = shapes.size;

		for (int i = 0; i < newCount; i++) {
			if (i >= oldCount) {
				shape = pool.obtain();
				configure(shape, i);
				shapes.add(shape);
			} else {
				shape = shapes.get(i);
				configure(shape, i);
			}
		}

		// Removing from the end downward keeps lower indices stable. Example: with 5 shapes,
		// setCount(3) removes index 4 and then index 3.
		for (int i = oldCount - 1; i >= count; i--) {
			shape = shapes.removeIndex(i);
			if (shape != null) {
				EntityTints.setVisible(shape, false);
				pool.free(shape);
			}
		}
	}

	public Array<T> getShapes() {
		return shapes;
	}

	public int getCount() {
		return count;
	}

	public void insertShape(int index, T shape) {
		shapes.insert(index, shape);
	}

	protected abstract void configure(RectangularShape shape, int index);

	protected abstract RectangularShape createShape();
}
