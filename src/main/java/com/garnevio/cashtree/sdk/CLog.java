package com.garnevio.cashtree.sdk;

import android.util.Log;

/**
 * Verbose lines are written only in debug mode; errors always.
 */
public class CLog {

    private static final String TAG = "CashtreeGameCenter";

    public static boolean isDebug = false;

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
