/*
 * Refreshes the cached video ad availability once posted to the UI thread.
 */
package com.cydanex.ninja.roa.util;

class VideoAdsFetchTask implements Runnable {

	@Override
	public void run() {
		VideoAdsUtils.fetchAd();
	}
}
