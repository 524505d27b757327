/*
 * Keeps a leaderboard's scores and shows them as popups above the ground, one each time the
 * player's current score plus an allowance per quest set passes the next score. loadScores copies
 * the buffer and points nextIndex at its last entry. Each showNextScore call shows at most one
 * entry and then steps back toward index 0. Popups come from a PopupPool and stay in popups until
 * removePopup returns them. init must run before getInstance returns anything but null.
 */
package com.cydanex.ninja.roa.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.sprite.Popup;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.stage.Hero;

import org.andengine.entity.IEntity;

public class LeaderboardPopups {

	private static LeaderboardPopups instance;
	
	private int nextIndex;
	private Array<LeaderboardScore> scores;
	/**
	 * Index of the first entry held by the given player, or -1; the popup for that entry is
	 * highlighted.
	 */
	private int playerIndex;
	
	private Pool<Popup> popupPool;
	private Array<Popup> popups;
		
	private LeaderboardPopups(IEntity entity){
		popupPool = new PopupPool(this, entity);
		popups  = new Array<Popup>();
		scores = new Array<LeaderboardScore>();
		// Nothing to show until loadScores runs.
		nextIndex = -1;
	}
	
	public static void init(IEntity entity){
		instance  = new LeaderboardPopups(entity);
	}
	
	public static LeaderboardPopups getInstance(){
		return instance;
	}
	
	public Array<Popup> getPopups(){
		return popups; 
	}
	
	/**
	 * A null buffer keeps the old scores but still restarts nextIndex at their last entry; an
	 * empty buffer leaves nextIndex at -1.
	 */
	public void loadScores(LeaderboardScoreBuffer buffer, String playerID){
		if(buffer != null){
			playerIndex = -1;
			int size = buffer.getCount(); 
			scores.clear();
			for(int i = 0; i < size; i++){
				LeaderboardScore score = buffer.get(i);
				scores.add(score);
				if(playerIndex < 0 && score.getScoreHolder().getPlayerId().equals(playerID))	playerIndex = i;
			}
		}
		
		nextIndex = scores.size - 1;
	}
	
	public void showNextScore(){
		if(scores != null && nextIndex >= 0){
			
			LeaderboardScore score = scores.get(nextIndex);
			long v = score.getRawScore();
			// Shows a score only when it is below current score + quest set * 25. For
			// example, score 10 in set 2 gives 60, so a score of 55 is shown and 60 is not.
			if(StatisticsManager.getInstance().getCurrentScore() + StatisticsManager.getInstance().getQuestSet().getCurrentSet() * 25 > v){
				String n = score.getScoreHolderDisplayName();
				float off = RGame.CAMERA_WIDTH;
				float x = off;
				// place the new popup to the right of the last one that reaches past the screen edge
				for(int i = popups.size - 1; i >= 0; i--){
					float popupX = popups.get(i).getX();
					// For example, on a screen 800 wide, a last popup at x 700 that is 150 wide
					// gives off 870, and the new popup starts there.
					off = popupX + popups.get(i).getWidth() + 20;
					if(x < off){
						x = off;
						break;
					}
				}
				
				showPopup(x, Hero.groundY, n, v, nextIndex == playerIndex);
				// Stepped only after a popup is shown, so a score not yet passed is tried again on
				// the next call.
				nextIndex--;
				
				StatisticsManager.getInstance().onFriendPassed();
			}
			
		}
	}
	
	private void showPopup(float x, float y, String name, long value, boolean highlighted){
		Popup p = popupPool.obtain();
		p.setVisible(true);
		p.setup(x, y - p.getHeight() - 50.0F / ScaleHolder.getScale(), name, value, highlighted);
		popups.add(p);
	}
	
	/**
	 * Only a popup still in the list is freed, so a second call for the same popup does not put it
	 * into the pool twice.
	 */
	public void removePopup(Popup p){
		if(popups.removeValue(p, true)){
			p.setVisible(false);
			popupPool.free(p);
		}
	}
	
	public void fadeOutAll(){
		for(int i = popups.size - 1; i >= 0; i--){
			popups.get(i).fadeTo(0);
		}
	}
	
	public boolean hasPopups(){
		return popups.size > 0; 
	}
	
	public void removeAll(){
		// Walks backward because each removal shrinks the array.
		for(int i = popups.size - 1; i >= 0; i--){
			removePopup(popups.get(i));
		}
	}

}
