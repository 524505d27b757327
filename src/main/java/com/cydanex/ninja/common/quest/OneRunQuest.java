/*
 * Quest base whose mode is always MODE_ONE_RUN, whatever value is passed.
 */
package com.cydanex.ninja.common.quest;

public abstract class OneRunQuest extends BaseQuest {

	@Override
	public BaseQuest setMode(int mode) {
		super.setMode(MODE_ONE_RUN);
		return this;
	}
}
