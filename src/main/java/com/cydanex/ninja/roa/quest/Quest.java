/*
 * Base for counted quests. It holds a target and a progress count, and addProgress adds to
 * progress until isStarted is true. In MODE_ONE_RUN, progress is not saved and refresh clears it
 * with the flags.
 */
package com.cydanex.ninja.roa.quest;

import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.quest.StateWriter;

public abstract class Quest extends BaseQuest {
	private int target;
	protected int progress = 0;
	
	public BaseQuest setTarget(int target) {
		this.target = target;
		return this;
	}
	
	public int getTarget(){
		return target;
	}
	
	@Override
	public String describeProgress() {
		return progress + "/" + getTarget();
	}
	
	/**
	 * Increase the progress of quest.
	 * @return true if the quest is complete
	 */
	public boolean addProgress(int inc){
		boolean completed = false;
		if(!isStarted()){
			// With target 5 and progress 3, adding 2 completes; progress may pass the target.
			progress +=inc;
			if(progress >= getTarget()){
				complete();
				completed = true;
			}
		}
		return completed;
	}
	
	
	@Override
	public void readState(StateWriter reader) {
		// Both read and write skip progress in MODE_ONE_RUN, so the mode must be the same when
		// reading as when writing.
		if(getMode() != MODE_ONE_RUN) progress = reader.nextInt();
	}

	@Override
	public void writeState(StateWriter writer) {
		if(getMode() != MODE_ONE_RUN) writer.write(progress);
	}

	@Override
	public void refresh() {
		// In other modes, refresh keeps the progress and the flags.
		if(getMode() == MODE_ONE_RUN){
			this.started = false;
			this.completed = false;
			this.progress = 0;
		}
	}

}
