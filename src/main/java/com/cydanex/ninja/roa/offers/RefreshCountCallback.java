/*
 * Recounts the scene's visible offers, sets that number as the adapter's row count, refreshes the
 * list and asks the video row for a video. The callback value is ignored. For example, 8 offers
 * with 3 hidden give 5 rows.
 */
package com.cydanex.ninja.roa.offers;

import org.andengine.util.call.Callback;

class RefreshCountCallback implements Callback<Void> {


	final OffersScene owner;

	RefreshCountCallback(OffersScene owner) {

		this.owner = owner;

	}

	@Override
	public void onCallback(Void pCallbackValue) {
		refreshCount(pCallbackValue);
	}

	public void refreshCount(Void v) {
		int c = 0;
		for (int i = 0, size = owner.offers.size; i < size; i++) {
			if (!owner.offers.get(i).isHidden())
				c++;
		}
		
		owner.offerAdapter.setCount(c);
		owner.offerList.refresh();
		owner.videoItem.requestVideo();
	}

}
