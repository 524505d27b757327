// Stand-in for the Tapjoy SDK, written for this game from its calls (see Tapjoy.java).
package com.tapjoy;

/**
 * A reward or purchase request handed to a placement listener. The stand-in never makes one.
 */
public interface TJActionRequest {
}
