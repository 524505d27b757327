// Stand-in for the Tapjoy SDK, written for this game from its calls (see Tapjoy.java).
package com.tapjoy;

/**
 * The error handed to onRequestFailure.
 */
public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "TJError " + code + ": " + message;
    }
}
