/*
 * Stand-in for the Crasheye crash reporter, which no registry serves: it keeps the channel, the user
 * and the extra data, and logs each script exception report together with them.
 */
package com.xsj.crasheye;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crasheye {
    private static final String TAG = "Crasheye";
    private static final Map<String, String> extraData = new LinkedHashMap<>();
    private static String channelId;
    private static String userId;

    public static void setChannelID(String id) {
        channelId = id;
    }

    public static void initWithNativeHandle(Context context, String appKey) {
        Log.i(TAG, "init " + appKey + " on channel " + channelId);
    }

    public static void setUserIdentifier(String id) {
        userId = id;
    }

    public static void addExtraData(String key, String value) {
        extraData.put(key, value);
    }

    public static void sendScriptException(String errorTitle, String stacktrace, String language) {
        Log.e(TAG, "script exception [" + language + "] " + errorTitle + " channel=" + channelId
                + " user=" + userId + " extra=" + extraData + "\n" + stacktrace);
    }
}
