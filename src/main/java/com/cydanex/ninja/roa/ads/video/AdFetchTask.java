package com.cydanex.ninja.roa.ads.video;

import com.cydanex.ninja.common.ads.AdColonyManager;
import com.cydanex.ninja.roa.util.Logger;
import com.cydanex.ninja.roa.util.PreferenceStore;
import com.cydanex.ninja.roa.util.UnityAdsUtils;

class AdFetchTask implements Runnable
{
	final VideoDelayListener	item;
	
	AdFetchTask(VideoDelayListener item_)
	{
		item = item_;
	}
	
	@Override
	public void run()
	{
		int c = PreferenceStore.getInstance().getVideoCount();
		Logger.log("VideoAdsItem::fetchAd() - c = ", c);
		// A counter of 10 or more offers no video and only finishes the timer, if one exists.
		if (c >= 10)
		{
			if (item.item.availabilityListener != null)
			{
				item.item.availabilityListener.onHide();
			}
			return;
		}
		
		// The button is hidden first, so it stays hidden when neither ad network has an ad ready.
		item.item.buyButton.setVisible(false);
		if (!UnityAdsUtils.hasAd() && !AdColonyManager.isAdReady())
		{
			item.item.availabilityListener.onHide();
			return;
		}
		
		int coin = 1000;
		item.item.priceText.setText("DAILY VIDEO");
		// A counter of 0 pays 1000 coins; 1 to 9 pays 200.
		if (c > 0)
		{
			coin = 200;
			item.item.priceText.setText("SPONSORED VIDEO");
		}
		
		item.item.showCount("WATCH TO GET       %d", coin);
		item.item.hideLoading();
	}
}
