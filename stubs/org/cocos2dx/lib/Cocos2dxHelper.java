/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper: holds the running Cocos2dxActivity and posts
 * GL-thread work. There is no GL thread without the engine, so the main looper takes its place.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static Activity sActivity;

    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
