/*
 * Shows the missions tab as a scrolling list. Its rows are first the hero's shop items, then one
 * row for each quest not yet done. The constructor only builds the list. layoutItems recounts and
 * fills the rows each time it runs, so the rows carry data only after it is called.
 */
package com.cydanex.ninja.roa.offers;

import com.badlogic.gdx.utils.Array;
import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.common.quest.BaseQuest;
import com.cydanex.ninja.common.scroll.ScrollContainer;
import com.cydanex.ninja.common.scroll.ShapeList;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.item.MissionItem;
import com.cydanex.ninja.roa.powerup.item.ShopItem;
import com.cydanex.ninja.roa.quest2.StatisticsManager;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.SkipMissionItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class MissionsScene extends ShopTab{
	ShapeList<SkipMissionItem> missionFactory;
	ScrollContainer<SkipMissionItem> missionList;
	
	public MissionsScene(ShopMenuScene gameContext) {
		ITextureRegion[] regions = new ITextureRegion[]{
				TextureLoader.getRegion("i_head_start.png"),
				TextureLoader.getRegion("i_mega_headstart.png"),
				TextureLoader.getRegion("i_score_booster.png"),
				TextureLoader.getRegion("i_living_armor.png"),
				TextureLoader.getRegion("i_borrow_time.png"),
				TextureLoader.getRegion("i_mission_abort1.png"),
				TextureLoader.getRegion("i_mission_abort2.png"),
				TextureLoader.getRegion("i_mission_abort3.png")};
		missionFactory = new MissionItemFactory(this, regions, gameContext);
		
		missionList = new MissionList(this,
				600/ScaleHolder.getScale(), 
				400/ScaleHolder.getScale(), 
				RGame.vbo);
		missionList.setPosition(10/ScaleHolder.getScale(), 40/ScaleHolder.getScale());
		missionList.registerTouch(gameContext);
		missionList.setSource(missionFactory);
		missionList.installGestureDetector(RGame.GAME);
		this.attachChild(missionList);
	}

	@Override
	public void layoutItems() {
		ShopItem[] shopItems = GameData.getInstance().getHeroData().getItems();
		
		Array<BaseQuest> quests = StatisticsManager.getInstance().getQuestSet().getQuests().getQuests();
		
		// Row count is shop items plus unfinished quests. For example, 3 items and quests [done,
		// open, open] give 5 rows.
		int count = shopItems.length;
		
		if (quests != null) {
			for (int i = 0; i < quests.size; i++) {
				if (!quests.get(i).isDone())
					count++;
			}
		}
		int pos = 0;
		// Clears the checked state on the rows of the previous count before the count changes.
		// This means a row checked in an earlier layout does not stay checked.
		for(int i = 0; i < missionFactory.getCount(); i++){
			missionFactory.showShape(i).setChecked(false);
		}
		missionFactory.setCount(count);
		missionList.refresh();
		
		// Positions 0 to items-1 take the shop items in order. The quest rows continue from there.
		for (int i = 0; i < shopItems.length; i++) {
			setMissionItem(pos++, shopItems[i]);
		}
		
		
		BaseQuest q;
		
		MissionItem mission;
		if (quests != null) {
			for (int i = 0; i < quests.size; i++) {
				q = quests.get(i);
				if (!q.isDone()) {
					mission = new MissionItem(q);
					// the quest's position selects its mission_abort icon
					mission.setProgress(i+1);
					// In the example above, quest 1 fills position 3 with i_mission_abort2.png and
					// quest 2 fills position 4 with i_mission_abort3.png. pos advances only for
					// unfinished quests, so the rows stay packed with no gaps.
					setMissionItem(pos, mission);
					missionFactory.showShape(pos).setIcon(pos, TextureLoader.getRegion("i_mission_abort" + mission.getProgress() + ".png"));
					pos++;
				}
			}
		}
	}

	@Override
	public void resetState() {
	}

	/**
	 * pos is a row position counted from the first shop item.
	 */
	public void setMissionItem(int pos, ShopItem item) {
		missionFactory.showShape(pos).setSkipData(item);
	}
}
