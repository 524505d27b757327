// Stand-in for the Tapjoy SDK, written for this game from its calls (see Tapjoy.java).
package com.tapjoy;

/**
 * Placement events. The stand-in fires onRequestSuccess/onContentReady when a request finds content,
 * and onContentShow then onContentDismiss when content is shown. It never sends reward or purchase
 * requests.
 */
public interface TJPlacementListener {
    void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity);

    void onRequestSuccess(TJPlacement placement);

    void onRequestFailure(TJPlacement placement, TJError error);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId);

    void onContentShow(TJPlacement placement);

    void onContentReady(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
