package com.cydanex.ninja.common.ads;

class AdShowTask implements Runnable {
	final AdColonyManager ob;
	AdShowTask(AdColonyManager ob){
		this.ob = ob;
	}
	
	@Override
	public void run() {
		if (ob.rewardAd != null
				&& ob.rewardAd.getAvailableViews() > 0){
			ob.rewardAd.show();
		}
	}

}
