/*
 * Reacts to the Tapjoy connect result: success asks TapjoyManager to request its placements, while
 * failure only logs, so no placements are requested.
 */
package com.cydanex.ninja.common.ads;

import com.cydanex.ninja.roa.util.Logger;
import com.tapjoy.TJConnectListener;

class ConnectListener implements TJConnectListener
{
	@Override
	public void onConnectSuccess()
	{
		Logger.log("TapJoyUtils::init() connectSuccessed");
		TapjoyManager.requestPlacements();
	}

	@Override
	public void onConnectFailure()
	{
		Logger.log("TapJoyUtils::init() connectFail");
	}	
}
