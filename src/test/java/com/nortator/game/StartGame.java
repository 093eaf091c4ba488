package com.nortator.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric as Android would and prints the app's log to the console:
 * mvn -q test -Dtest=StartGame (surefire's default includes leave it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Game.launch();
        // Android creates and starts the service that the game asked for.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(push_service.class, service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
