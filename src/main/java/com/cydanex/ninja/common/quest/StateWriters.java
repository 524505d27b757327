/*
 * Static access to one shared pool of StateWriters; init must run before obtainWriter or
 * releaseWriter, and calling it again replaces the pool.
 */
package com.cydanex.ninja.common.quest;

import com.badlogic.gdx.utils.Pool;

public class StateWriters {
	private Pool<StateWriter> pool;
	private static StateWriters instance;

	private StateWriters() {
		pool = new StateWriterPool(this);
	}

	public static void init() {
		instance = new StateWriters();
	}

	public static StateWriter obtainWriter() {
		return instance.pool.obtain();
	}

	public static void releaseWriter(StateWriter writer) {
		instance.pool.free(writer);
	}
}
