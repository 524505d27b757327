/*
 * UI-thread task that shows the owner's fetched reward ad only while it still has views.
 */
package com.cydanex.ninja.common.ads;

class AdShowTask implements Runnable {
	final AdColonyManager owner;
	AdShowTask(AdColonyManager owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.rewardAd != null
				&& owner.rewardAd.getAvailableViews() > 0){
			owner.rewardAd.show();
		}
	}

}
