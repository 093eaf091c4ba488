/*
 * Runs against an activity launched before each test. It checks that the Android ID and the app
 * metadata are read from the platform when asked, and the exact text of a script exception report
 * on the Crasheye tag. It also checks that toasts requested from any thread appear, and that
 * getLog writes only while isOpenLog is set.
 */
package com.nortator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    /**
     * This is the same Robolectric application the code under test uses, so settings and packages
     * changed through it are what Koudai and Util see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A full launch sets up the game's static state, which the helpers under test rely on.
        Game.launch();
    }

    @Test
    public void androidId() {
        // The ID is written after launch, so the assertion holds only if getAndroidId reads the
        // secure setting when called rather than keeping a value from startup.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", Koudai.getAndroidId());
    }

    @Test
    public void appInfo() throws Exception {
        assertEquals("1.0", Util.getVer());
        assertEquals("com.petsclub.fun", Util.getPackageName());
        // Expected to be 0 before any SDK_PLATFORM entry has been put in the application's
        // metadata.
        assertEquals(0, Util.getSDK_platform());

        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("SDK_PLATFORM", 3);
        // Reinstalling the package replaces the package info the shadow package manager returns.
        // The change from 0 to 3 shows that getSDK_platform looks the metadata up on every call.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals(3, Util.getSDK_platform());
    }

    @Test
    public void scriptExceptionCarriesVersion() {
        // Arguments run message, traceback, type, version. They come out as the header "script
        // exception [lua] attempt to index nil", then the channel and user, then the version
        // inside extra, with the traceback on the next line.
        Util.uploadScriptException("attempt to index nil", "main.lua:12", "lua", "1.0.7");
        // Launch also writes to this tag, so only the newest entry is checked.
        List<String> reports = Game.log("Crasheye");
        assertEquals("script exception [lua] attempt to index nil channel=efun_en user=efun_en extra={version=1.0.7}\n"
                + "main.lua:12", reports.get(reports.size() - 1));
    }

    @Test
    public void logAndToasts() throws Exception {
        // The first touch of LogUtil comes from a thread without a looper.
        Thread thread = new Thread(() -> LogUtil.showToast("from a thread"));
        thread.start();
        thread.join();
        // Idling runs whatever the background call queued on the main thread; before this, the
        // toast would not yet be the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from a thread", ShadowToast.getTextOfLatestToast());
        LogUtil.makeToast(app, "made");
        assertTrue(ShadowToast.showedToast("made"));

        // Must match, character for character, the tag LogUtil writes under, or the list read back
        // would be empty.
        String tag = "==========makeLog for KouDai===========";
        LogUtil.isOpenLog = false;
        LogUtil.getLog("hidden");
        LogUtil.isOpenLog = true;
        LogUtil.getLog("shown");
        // Only "shown" is present because the call made while isOpenLog was false wrote nothing.
        assertEquals(Collections.singletonList("shown"), Game.log(tag));
    }
}
