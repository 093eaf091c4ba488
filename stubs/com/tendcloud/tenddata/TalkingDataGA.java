/*
 * Stand-in for TalkingData's game analytics, which no registry serves: it logs the analytics
 * session's start and end instead of sending them.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " on channel " + channelId);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "session start " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "session end " + activity.getLocalClassName());
    }
}
