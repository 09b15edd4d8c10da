package com.veldatix.sdk.log;

import android.util.Log;

/**
 * The SDK's log. debug, info and log print only while debug output is on (VeldaTixSDK.setDebug);
 * errors always print.
 */
public final class Logger {
    private static final String TAG = "VeldaTixSDK";

    public static boolean debugEnabled = false;

    private Logger() {
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (debugEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
