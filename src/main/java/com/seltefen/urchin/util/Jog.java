/*
 * Thin static wrappers over android.util.Log that prefix every tag, so all of the app's log lines
 * can be filtered together. Each level has a plain overload and a Throwable overload.
 */
package com.seltefen.urchin.util;

import android.util.Log;

public class Jog {
    /**
     * Each call builds its tag as "PREFIX: tag", so tag "Feed" is logged as "Jelly: Feed".
     */
    private static final String PREFIX = "Jelly";

    public static void v(String tag, String msg) {
        Log.v(String.format("%s: %s", PREFIX, tag), msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        Log.v(String.format("%s: %s", PREFIX, tag), msg, tr);
    }

    public static void d(String tag, String msg) {
        Log.d(String.format("%s: %s", PREFIX, tag), msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(String.format("%s: %s", PREFIX, tag), msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(String.format("%s: %s", PREFIX, tag), msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(String.format("%s: %s", PREFIX, tag), msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(String.format("%s: %s", PREFIX, tag), msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(String.format("%s: %s", PREFIX, tag), msg, tr);
    }
}
