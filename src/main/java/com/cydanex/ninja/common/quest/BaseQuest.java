/*
 * Base state of a quest: a done flag, a started flag, a mode, an index within its set and a skip
 * cost. save and load are final and share one format: the done flag first, then the subclass
 * fields through writeState and readState, but only while the quest is unfinished. readState must
 * read values in the same order writeState wrote them. The status text is DONE_LABEL once the
 * quest is completed, and the subclass's progress text otherwise.
 */
package com.cydanex.ninja.common.quest;

public abstract class BaseQuest implements Quest {
	public static final int MODE_ONE_RUN = 0;
	public static final int MODE_REPEAT = 1;
	protected static final String DONE_LABEL = "DONE";

	protected int value;
	protected int index;
	protected int skipCost;
	protected int mode;
	protected boolean completed;
	protected boolean started;

	public BaseQuest() {
		// setMode can be overridden, so this call runs a subclass override during construction;
		// OneRunQuest and RepeatQuest fix their mode here, and subclasses without an override keep
		// mode 0, MODE_ONE_RUN.
		this.setMode(this.mode);
		this.completed = false;
		this.started = false;
	}

	public int getValue() {
		return value;
	}

	public BaseQuest setValue(int value) {
		this.value = value;
		return this;
	}

	public int getMode() {
		return mode;
	}

	public BaseQuest setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public final int getIndex() {
		return index;
	}

	public final boolean isDone() {
		return completed;
	}

	@Override
	public final void load(StateWriter input) {
		// Example: a done quest saves as "true" and loads with no further reads, while an
		// unfinished one saves as "false," followed by its own values.
		completed = input.nextBoolean();

		if (!completed)
			readState(input);
	}

	@Override
	public final boolean isStarted() {
		return started || completed;
	}

	public void start() {
		started = true;
	}

	protected void complete() {
		started = false;
		completed = true;
	}

	public final String save() {
		String result = null;
		StateWriter writer = StateWriters.obtainWriter();
		writer.begin();
		writer.write(isDone());

		if (!isDone())
			writeState(writer);

		result = writer.finish();

		StateWriters.releaseWriter(writer);
		return result;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public BaseQuest setSkipCost(int skipCost) {
		this.skipCost = skipCost;
		return this;
	}

	public int getSkipCost() {
		return skipCost;
	}

	protected abstract void readState(StateWriter input);

	protected abstract void writeState(StateWriter output);

	public String describe() {
		return getTitle()
				+ (getMode() == MODE_ONE_RUN ? " IN ONE RUN" : "")
				+ " ("
				+ getStatus() + ")";
	}

	public final String getStatus() {
		return completed ? DONE_LABEL : describeProgress();
	}

	protected abstract String describeProgress();

	public String keyFor(String prefix) {
		return prefix + getIndex();
	}
}
