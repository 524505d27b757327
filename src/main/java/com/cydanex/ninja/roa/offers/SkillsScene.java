/*
 * Builds the skills tab: five skill icons feed a SkillItemFactory, and a scaled SkillList shows
 * its rows. layoutItems copies the hero's current skills onto the rows by position and then relays
 * the panel, so rows show skill data only after it runs.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.display.ScaleHolder;
import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.skill.Skill;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.scroll.ScrollPanel;
import com.cydanex.ninja.roa.scroll.ShapeCollection;
import com.cydanex.ninja.roa.ads.video.UpgradeItem;
import com.cydanex.ninja.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class SkillsScene extends ShopTab{

	private ScrollPanel skillPanel;
	ShapeCollection skillFactory;
	
	public SkillsScene(ShopMenuScene gameContext) {
		ITextureRegion[] skillIcons = new ITextureRegion[]{
				TextureLoader.getRegion("i_attack_speed.png"),
				TextureLoader.getRegion("i_ghost_cloned.png"),
				TextureLoader.getRegion("i_omnislash.png"),
				TextureLoader.getRegion("i_blade_fury.png"),
				TextureLoader.getRegion("i_bounty_hunter.png")
		};
		skillFactory = new SkillItemFactory(this, skillIcons, gameContext);
		
		skillPanel = new SkillList(this,
				600/ScaleHolder.getScale(), 
				400/ScaleHolder.getScale(), 
				RGame.vbo);
		skillPanel.setPosition(10/ScaleHolder.getScale(), 40/ScaleHolder.getScale());
		skillPanel.registerTouch(gameContext);
		skillPanel.setItems(skillFactory);
		skillPanel.initGestureDetector(RGame.GAME);
		this.attachChild(skillPanel);
	}

	@Override
	public void layoutItems() {
		// Skill i goes to row i, and the factory reports rows for positions 0 to 4 only.
		Skill[] skills = GameData.getInstance().getHeroData().getSkills();
		for(int i = 0; i < skills.length; i++){
			setSkillItem(i, skills[i]);
		}
		skillPanel.updateLayout();
	}

	@Override
	public void resetState() {
	}
	
	/**
	 * Casts the row to UpgradeItem, the type that SkillItemFactory creates, and gives it the skill
	 * to show.
	 */
	public void setSkillItem(int pos, Skill skillItem) {
		((UpgradeItem)skillFactory.getShapeAt(pos)).setUpgrade(skillItem);
	}
}
