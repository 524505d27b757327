/*
 * Runs a sequence of quest sets and keeps the current set index, a score multiplier and each
 * quest's saved string in one preferences file. On construction it restores the set and
 * multiplier, asks the subclass through onSetStarted to add that set's quests, and then loads
 * their saved state. advance moves to the next set and adds the list's multiplier bonus. Once the
 * index reaches setCount the manager is finished and no further set is loaded.
 */
package com.cydanex.ninja.common.quest;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.SharedPrefsStore;

public abstract class QuestManager {
	private static final String SAVE_FILE = "QUEST_SAVED";
	private static final String CURRENT_SET_KEY = "CURRENT_SET";
	private static final String MULTIPLIER_KEY = "MULTIPLIER";
	private static final String QUEST_KEY_PREFIX = "QUEST_";

	protected int currentSet;
	private int multiplier;
	private int setCount;
	private boolean finished;
	private QuestList quests;

	private SharedPrefsStore store;

	public QuestManager(Context context, int setCount) {
		// The writer pool must exist before loadState, because restoring quests obtains writers
		// from it.
		StateWriters.init();
		store = new SharedPrefsStore(context, SAVE_FILE);
		this.setCount = setCount;
		quests = new QuestList();

		loadState();
	}

	public int getSetCount() {
		return setCount;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public int getNextMultiplier() {
		return multiplier + 1;
	}

	/**
	 * An index outside 0 to setCount-1, or an exception from onSetStarted, leaves quests null.
	 */
	protected void loadSet(int setIndex) {
		if (setIndex >= 0 && setIndex < setCount) {
			try {
				if (quests == null) {
					quests = new QuestList();
				} else {
					quests.clear();
				}

				onSetStarted(currentSet);
			} catch (Exception exc) {
				quests = null;
			}
		} else {
			quests = null;
		}
	}

	public QuestList getQuests() {
		return quests;
	}

	public int getCurrentSet() {
		return currentSet;
	}

	public boolean isFinished() {
		return finished;
	}

	protected void addQuest(int index, BaseQuest quest) {
		quests.addAt(index, quest);
	}

	public boolean areAllDone() {
		return quests.allDone();
	}

	public void advance() {
		if (isFinished()) {
			quests = null;
			return;
		}

		currentSet++;
		// Example: multiplier 1 plus a bonus of 1 gives multiplier 2 for the following set.
		multiplier += quests.getMultiplierBonus();

		// Clearing the store drops the old set's quest entries, so the multiplier and the set
		// index are written back after it.
		store.clear();
		quests.clear();

		store.putInt(MULTIPLIER_KEY, multiplier, false);
		store.putInt(CURRENT_SET_KEY, currentSet, false);
		store.commit();

		// Example: with setCount 3, advancing from set 2 gives 3, which finishes the run without
		// loading a set.
		if (currentSet >= setCount)
			finished = true;

		if (!isFinished())
			loadSet(currentSet);
	}

	protected abstract void onSetStarted(int newSet);

	public void save() {
		if (!isFinished()) {

			Array<BaseQuest> items = quests.getQuests();
			for (int i = 0; i < items.size; i++) {
				BaseQuest quest = items.get(i);
				saveQuest(quest);
			}

			store.commit();
		}
	}

	private void saveQuest(BaseQuest quest) {
		store.putString(quest.keyFor(QUEST_KEY_PREFIX), quest.save(), false);
	}

	private void loadState() {
		currentSet = store.getInt(CURRENT_SET_KEY, 0);
		multiplier = store.getInt(MULTIPLIER_KEY, 1);
		// Missing keys start at set 0 with multiplier 1.
		finished = currentSet >= setCount;
		if (!isFinished()) {
			loadSet(currentSet);
			quests.loadFrom(store, QUEST_KEY_PREFIX);
		}
	}

	public void dump() {
		Logger.debug("QuestManager:....begin");
		Logger.debug("QuestManager: SetIndex", currentSet);
		Logger.debug("QuestManager: Multiplier", multiplier);

		Array<BaseQuest> items = quests.getQuests();
		for (int i = 0; i < items.size; i++) {
			BaseQuest quest = items.get(i);
			Logger.debug("QuestManager: quest", i, quest.getClass().getSimpleName(),
					quest.describe());
		}

		Logger.debug("QuestManager:....end");
	}

	public void clearSaved() {
		store.clear();
	}

	public boolean completeQuest(BaseQuest quest) {
		boolean result;
		if (quest.isDone()) {
			result = false;
		} else {
			// The quest's entry is put into the store but not committed here.
			quest.complete();
			saveQuest(quest);
			result = true;
		}

		return result;
	}
}
