// Stand-in for the Tapjoy SDK, written for this game from its calls (see Tapjoy.java).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
