/*
 * Decides from the stored video count and ad readiness whether a reward video can be offered. If
 * one can, it fills in the owning item's title and coin reward and hides the item's loading
 * indicator, reaching the item through the delay listener given at construction.
 */
package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.UnityAdsUtils;

class AdFetchTask implements Runnable
{
	final VideoDelayListener	delayListener;
	
	AdFetchTask(VideoDelayListener delayListener)
	{
		this.delayListener = delayListener;
	}
	
	@Override
	public void run()
	{
		int videoCount = PreferenceStore.getInstance().getVideoCount();
		Logger.log("VideoAdsItem::fetchAd() - c = ", videoCount);
		// At ten or more recorded videos the listener is told there is no video, and the item is
		// left as it is.
		if (videoCount >= 10)
		{
			if (delayListener.item.availabilityListener != null)
			{
				delayListener.item.availabilityListener.onNoVideo();
			}
			return;
		}
		
		// The buy button is hidden before ad readiness is checked, so it stays hidden even when no
		// ad is ready.
		delayListener.item.buyButton.setVisible(false);
		if (!UnityAdsUtils.hasAd() && !AdColonyManager.isAdReady())
		{
			delayListener.item.availabilityListener.onNoVideo();
			return;
		}
		
		// A count of 0 pays 1000 coins as the daily video; any later count, e.g. 3, pays 200 as a
		// sponsored video.
		int coin = 1000;
		delayListener.item.titleText.setText("DAILY VIDEO");
		if (videoCount > 0)
		{
			coin = 200;
			delayListener.item.titleText.setText("SPONSORED VIDEO");
		}
		
		delayListener.item.showCount("WATCH TO GET       %d", coin);
		delayListener.item.hideLoading();
	}
}
