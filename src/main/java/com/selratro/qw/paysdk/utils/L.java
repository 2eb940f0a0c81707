/*
 * Wraps android.util.Log for debug, info, warning and error messages, using either a fixed default
 * tag or a tag the caller supplies; the error methods can also log a Throwable. Every method
 * checks the static logEnabled flag first, so setting it to false silences them all at once.
 */
package com.selratro.qw.paysdk.utils;

import android.util.Log;

public class L {
    /**
     * The private constructor prevents instances; the class offers only static methods.
     */
    private L() {
    }

    private static final String DEFAULT_TAG = "JD_PE";
    private static boolean logEnabled = true;

    public static void d(String msg) {
        if (logEnabled) {
            Log.d(DEFAULT_TAG, msg);
        }
    }

    public static void e(String msg) {
        if (logEnabled) {
            Log.e(DEFAULT_TAG, msg);
        }
    }

    public static void i(String msg) {
        if (logEnabled) {
            Log.i(DEFAULT_TAG, msg);
        }
    }

    public static void w(String msg) {
        if (logEnabled) {
            Log.w(DEFAULT_TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (logEnabled) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void e(String msg, Throwable throwable) {
        if (logEnabled) {
            Log.e(DEFAULT_TAG, msg, throwable);
        }
    }
}
