/*
 * Routes all game logging to android.util.Log under one fixed tag, with the verbose levels gated
 * by a debug flag.
 */
package com.cydanex.ninja.roa.util;

import android.util.Log;

import com.cydanex.ninja.debug.DebugFlags;

/**
 * Static log front. Each call joins its arguments into one line. log, debug and info are written
 * only while DebugFlags.DEBUG is set; warnings, errors and events are always written.
 */
public class Logger {
    private static final String TAG = "ninja";

    public static void log(Object... args) {
        if (DebugFlags.DEBUG) Log.d(TAG, join(args));
    }

    public static void debug(Object... args) {
        if (DebugFlags.DEBUG) Log.d(TAG, join(args));
    }

    public static void info(Object... args) {
        if (DebugFlags.DEBUG) Log.i(TAG, join(args));
    }

    public static void warn(Object... args) {
        Log.w(TAG, join(args));
    }

    public static void logError(Object... args) {
        Log.e(TAG, join(args));
    }

    /**
     * An analytics-style event: what happened, to what, and the outcome.
     */
    public static void logEvent(String event, String param, String value) {
        // Written at info level without checking DebugFlags, in the form "event param=value".
        Log.i(TAG, event + " " + param + "=" + value);
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        // Each argument goes through StringBuilder.append, so a null argument shows as "null" and
        // no separators are added between parts. A null array gives an empty line.
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
