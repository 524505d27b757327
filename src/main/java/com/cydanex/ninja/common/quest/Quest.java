/*
 * Contract for a quest that has an index and a title, persists itself as a string and reports its
 * progress.
 */
package com.cydanex.ninja.common.quest;

public interface Quest {
	public int getIndex();

	public String getTitle();

	public String save();

	public void load(StateWriter reader);

	public boolean isDone();

	public boolean isStarted();

	public String getStatus();

	public void refresh();	
}
