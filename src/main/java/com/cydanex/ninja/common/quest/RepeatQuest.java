/*
 * Quest base whose mode is always MODE_REPEAT, whatever value is passed.
 */
package com.cydanex.ninja.common.quest;

public abstract class RepeatQuest extends BaseQuest {

	@Override
	public BaseQuest setMode(int mode) {
		super.setMode(MODE_REPEAT);
		return this;
	}
}
