/*
 * Handles a skill row's buy button. A maxed skill is ignored. An affordable level is bought with
 * the player's coins. A shortfall opens the not-enough-coins panel with a SkillPurchaseCallback.
 */
package com.cydanex.ninja.roa.offers;

import com.cydanex.ninja.roa.hud.ScaleButton;
import com.cydanex.ninja.roa.powerup.GameData;
import com.cydanex.ninja.roa.powerup.skill.Skill;
import com.cydanex.ninja.roa.scene.RewardPanel;
import com.cydanex.ninja.roa.scene.ShopMenuScene;
import com.cydanex.ninja.roa.ads.video.UpgradeItem;
import com.cydanex.ninja.roa.util.Logger;

class SkillPurchaseListener implements ScaleButton.ClickListener {
	final SkillItemFactory owner;
	private final UpgradeItem upgradeItem;
	private final ShopMenuScene gameContext;

	SkillPurchaseListener(SkillItemFactory skillItemFactory, UpgradeItem upgradeItem,
			ShopMenuScene gameContext) {

		this.owner = skillItemFactory;
		this.upgradeItem = upgradeItem;
		this.gameContext = gameContext;
	}

	@Override
	public void onClick(ScaleButton pButton) {
		Skill skillItem = upgradeItem.getUpgrade();
		if(skillItem.isMaxed())return;
		
		int coins = GameData.getInstance().getCoins();
		int cost = skillItem.getLevelCost();
		// With 500 coins and a cost of 300, the level rises by one and is saved, the item shows
		// the new level, and the balance becomes 200. With 100 coins, the panel is shown for the
		// 200 still missing.
		if(cost <= coins){
			upgradeItem.setLevel(skillItem.addLevelsAndSave(1, true));
			
			Logger.debug("Level = " + skillItem.getLevel());
			gameContext.setCoins(GameData.getInstance().addCoins(-cost, true));
			upgradeItem.refresh();
		}else{ 
			SkillPurchaseCallback cb = new SkillPurchaseCallback(this, gameContext);
			RewardPanel.getInstance().showNotEnoughCoins(gameContext, cost - coins, cb);
		}
	}

	

}
