/* Stand-in for the Efun SDK's log switch, which no registry serves: logD logs while debug is on. */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {
    private static final String TAG = "EfunLogUtil";
    private static boolean debug;

    public static void enableDebug(boolean enable) {
        debug = enable;
        Log.i(TAG, "debug " + (enable ? "on" : "off"));
    }

    public static void enableInfo(boolean enable) {
        Log.i(TAG, "info " + (enable ? "on" : "off"));
    }

    public static void logD(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
