/*
 * libGDX pool that builds a fresh StateWriter whenever obtain finds no freed writer to reuse.
 */
package com.cydanex.ninja.common.quest;

import com.badlogic.gdx.utils.Pool;

class StateWriterPool extends Pool<StateWriter> {
	final StateWriters owner;

	StateWriterPool(StateWriters stateWriters) {
		owner = stateWriters;
	}

	@Override
	protected StateWriter newObject() {
		return createWriter();
	}

	protected StateWriter createWriter() {
		return new StateWriter();
	}
}
