/*
 * Drives RevivePanel's state from the right bamboo's slide. When the slide starts, it marks the
 * panel as moving so the panel's update tracks the clipping. When the slide finishes, it clears
 * that flag, starts the countdown, shows the gauge, enables the revive button and opens the clip
 * to the full panel width plus 5 units.
 */
package com.cydanex.ninja.roa.ads.video;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ReviveMoveListener implements IEntityModifier.IEntityModifierListener {
	final RevivePanel panel;
	ReviveMoveListener(RevivePanel panel) {
		this.panel = panel;
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		endMoving(pModifier, pItem);
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		beginMoving(pModifier, pItem);
	}
	public void beginMoving(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.moving = true;
	}
	public void endMoving(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.moving = false;
		panel.timerRunning = true;
		panel.gauge.setVisible(true);
		panel.reviveButton.setEnabled(true);
		panel.panel.setClipWidth(panel.panelWidth+5);
		panel.panel.setClipX(0);
	}
}
