/*
 * Holds the quests of the current set and the reward for finishing that set: a multiplier bonus
 * and a coin amount. Quests are added with their index and restored from a preferences store under
 * the key each quest builds from a prefix. They are then checked or refreshed as a group. All
 * state is static, so every instance shares one list.
 */
package com.cydanex.ninja.common.quest;

import com.badlogic.gdx.utils.Array;
import com.cydanex.ninja.roa.util.SharedPrefsStore;

public class QuestList {
	private static Array<BaseQuest> quests;
	private static Array<Integer> indexes;
	private static int multiplierBonus;
	private static int coinReward;

	/**
	 * The shared arrays are reused, so constructing another instance empties the list that any
	 * existing instance sees.
	 */
	public QuestList() {
		if (quests != null) {
			quests.clear();
			indexes.clear();
		} else {
			quests = new Array<BaseQuest>();
			indexes = new Array<Integer>();
		}

		// A finished set raises the multiplier by 1 and pays no coins.
		multiplierBonus = 1;
		coinReward = 0;
	}

	public Array<BaseQuest> getQuests() {
		return quests;
	}

	public int size() {
		return quests.size;
	}

	public int getMultiplierBonus() {
		return multiplierBonus;
	}

	public void setMultiplierBonus(int multiplierBonus) {
		QuestList.multiplierBonus = multiplierBonus;
	}

	public int getCoinReward() {
		return coinReward;
	}

	public void setCoinReward(int coinReward) {
		QuestList.coinReward = coinReward;
	}

	protected void addAt(int index, BaseQuest quest) {
		quest.setIndex(index);
		quests.add(quest);
		indexes.add(index);
	}

	public void clear() {
		quests.clear();
		indexes.clear();
	}

	/**
	 * An empty list counts as all done.
	 */
	public boolean allDone() {
		for (int i = 0; i < quests.size; i++) {
			if (!quests.get(i).isDone()) {
				return false;
			}
		}
		return true;
	}

	public void loadFrom(SharedPrefsStore input, String keyPrefix) {
		for (int i = 0; i < quests.size; i++) {
			BaseQuest quest = quests.get(i);
			String value = input.getString(quest.keyFor(keyPrefix), null);

			// A quest with no saved entry keeps its fresh state; a saved entry is parsed by a
			// pooled writer, which is released after the quest loads.
			if (value != null) {
				StateWriter reader = StateWriters.obtainWriter();
				reader.parse(value);
				quest.load(reader);
				StateWriters.releaseWriter(reader);
			}
		}
	}

	public void refreshAll() {
		int size = quests.size;
		for (int i = 0; i < size; i++) {
			BaseQuest quest = quests.get(i);
			if (quest != null && !quest.isDone()) {
				quest.refresh();
			}
		}
	}
}
