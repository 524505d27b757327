/*
 * Indexed, counted source of items of type T.
 */
package com.cydanex.ninja.common.scroll;

public interface ShapeSource<T> {
	T getItem(int index);

	int getCount();
}
