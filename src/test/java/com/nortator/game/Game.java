package com.nortator.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Test helper: launches the game as Android would, and reads what reached Lua from the log. */
class Game {
    static ActivityController<SDKKoudai> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SDKKoudai.class, launch).setup();
    }

    /** Runs what waits on the main (GL) thread, then gives each Lua call as name(argument). */
    static List<String> lua() {
        shadowOf(Looper.getMainLooper()).idle();
        return log("Lua");
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
