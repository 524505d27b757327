// Stand-in for the Tapjoy SDK, written for this game from its calls (see Tapjoy.java).
package com.tapjoy;

import android.content.Context;

/**
 * A named placement. Content is ready once it has been requested while connected and a test has
 * made content of this name available; showing it uses that content up, so the next show needs
 * another request.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean requested;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (!Tapjoy.isConnected()) {
            // Fails on the calling thread at once; the real SDK reports request results
            // asynchronously.
            listener.onRequestFailure(this, new TJError(0, "Not connected"));
            return;
        }
        requested = true;
        // Without content the request stays open: the content counts as ready as soon as a test
        // adds some.
        if (Tapjoy.hasContent(name)) {
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        }
    }

    public boolean isContentReady() {
        return requested && Tapjoy.isConnected() && Tapjoy.hasContent(name);
    }

    /**
     * Shows the content: onContentShow, the currency it earns added to the balance, then
     * onContentDismiss. Does nothing when no content is ready.
     */
    public void showContent() {
        if (!isContentReady()) {
            return;
        }
        requested = false;
        listener.onContentShow(this);
        // The balance changes at once here; the real SDK credits earned currency through its
        // server.
        Tapjoy.watchContent(name);
        listener.onContentDismiss(this);
    }
}
