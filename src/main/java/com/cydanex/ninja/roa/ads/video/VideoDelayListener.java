/*
 * Ends the random wait started by VideoRewardItem.requestVideo. When the delay finishes and the
 * device is offline, the row goes straight to its no-video state. Otherwise an AdFetchTask built
 * from this listener is posted to the UI thread.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.activity.RGame;
import com.cydanex.ninja.roa.util.EntityTints;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class VideoDelayListener implements IEntityModifier.IEntityModifierListener {
	final VideoRewardItem item;

	VideoDelayListener(VideoRewardItem item) {
		this.item = item;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Without a network connection, this goes straight to the unavailable state.
		if (EntityTints.isOnline(RGame.GAME) == false) {
			if (item.availabilityListener != null) {
				item.availabilityListener.onNoVideo();
			}
		} else {
			RGame.GAME.runOnUiThread(new AdFetchTask(this));
		}
	}

}
