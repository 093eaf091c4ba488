/*
 * Exercises the expansion file handling. Before each test it marks external storage mounted,
 * creates the package's obb folder without any file in it, then launches the game. It checks the
 * names and paths ObbUtils computes, and unzipping into a sibling folder with its progress and
 * final state sent to Lua. It also checks starting a download through the real downloader service,
 * skipping it when the file exists, and how download progress and states are forwarded. Most
 * results are observed as name(argument) entries on the Lua log tag.
 */
package com.nortator.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.nortator.game.obb.ObbDownloader;
import com.nortator.game.obb.ObbDownloaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built as external storage plus Android/obb/ and the package name, the layout the expansion
     * file helpers are expected to use.
     */
    private File obbDir;
    /**
     * Named main, version code, package, obb, following the expansion file naming scheme.
     */
    private File obb;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.petsclub.fun");
        obb = new File(obbDir, "main.1.com.petsclub.fun.obb");
        // Only the folder is made; each test creates or writes the obb file itself when it needs
        // one.
        obbDir.mkdirs();
        Game.launch();
    }

    @Test
    public void paths() throws Exception {
        assertEquals("main.1.com.petsclub.fun.obb", ObbUtils.getAPKExpansionFileName());
        // The directory path is returned with a trailing slash.
        assertEquals(obbDir + "/", ObbUtils.getAPKExpansionDir());
        // A missing file yields an empty string, not null; once the file exists the full path
        // comes back.
        assertEquals("", ObbUtils.getAPKExpansionFile());
        obb.createNewFile();
        assertEquals(obb.getPath(), ObbUtils.getAPKExpansionFile());
    }

    @Test
    public void unzipWritesBesideTheObb() throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry("res/"));
            zip.putNextEntry(new ZipEntry("res/a.txt"));
            zip.write("pets".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("res/b.txt"));
            zip.write("club".getBytes(StandardCharsets.UTF_8));
            // No entry of its own for this folder.
            zip.putNextEntry(new ZipEntry("img/c.txt"));
            zip.write("fun game".getBytes(StandardCharsets.UTF_8));
        }
        // Unzipping finishes off the calling thread, so the results are collected by polling
        // instead of being read straight away.
        ObbUtils.Unzip();
        List<String> lua = waitForLua("ObbUnzipState(");
        // Output goes into a folder beside the obb named after it without the .obb suffix.
        assertEquals("pets", new String(Files.readAllBytes(new File(obbDir, "main.1.com.petsclub.fun/res/a.txt").toPath())));
        // Reading this file shows that its parent folder was created even though the archive lists
        // no entry for it.
        assertEquals("fun game", new String(Files.readAllBytes(new File(obbDir, "main.1.com.petsclub.fun/img/c.txt").toPath())));
        // The progress values match bytes written over the 16 bytes of file content: after 4, 8,
        // then 16 bytes they are 25, 50 and 100. The directory entry adds no progress call.
        assertEquals(Arrays.asList("ObbUnzipProgress(25)", "ObbUnzipProgress(50)", "ObbUnzipProgress(100)", "ObbUnzipState(0)"), lua);
    }

    @Test
    public void unzipFailures() throws Exception {
        // No obb file exists here, and the only Lua call is state 2.
        ObbUtils.Unzip();
        assertEquals(Collections.singletonList("ObbUnzipState(2)"), waitForLua("ObbUnzipState("));

        Files.write(obb.toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
        // A file that is not a zip gives a size of 0. This call also sends state 4 to Lua by
        // itself, after the earlier state 2, which is why it is the second entry.
        assertEquals(0, ObbUtils.getZipTrueSize(obb.getPath()));
        assertEquals("ObbUnzipState(4)", Game.lua().get(1));
    }

    @Test
    public void downloadReachesLuaUnlicensed() {
        // The host's part: the service that Android would bind to the client.
        ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class).create().get();
        // When the downloader client binds to this component, the shadow hands back the real
        // service's binder, so the client talks to the service directly.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ObbDownloaderService.class), service.onBind(null));
        // Launch already queued the push service start. Clearing it makes the next started service
        // the one downloadObb asks for.
        shadowOf(app).clearStartedServices();
        ObbUtils.downloadObb();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ObbDownloaderService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not deliver start commands on its own, so the test passes the captured
        // intent to the service by hand.
        service.onStartCommand(started, 0, 1);
        // State 15 is expected as the only Lua call once the service has handled the start.
        assertEquals(Collections.singletonList("ObbDownloadState(15)"), Game.lua());
    }

    @Test
    public void presentObbStartsNoDownload() throws Exception {
        obb.createNewFile();
        shadowOf(app).clearStartedServices();
        ObbUtils.downloadObb();
        // With the file already present, no service start is queued and nothing reaches Lua.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Collections.emptyList(), Game.lua());
    }

    @Test
    public void progressAndStatesReachLua() {
        ObbDownloader downloader = ObbDownloader.getInstance();
        // Progress is sent as percent, total and progress joined by "#". Here 25 of 200 is 12.5
        // percent, truncated to 12.
        downloader.onDownloadProgress(new DownloadProgressInfo(200, 25));
        downloader.onDownloadStateChanged(5);
        // State 4 does not appear in the expected Lua calls; states 5, 17 and 19 are forwarded.
        downloader.onDownloadStateChanged(4);
        downloader.onDownloadStateChanged(17);
        downloader.onDownloadStateChanged(19);
        assertEquals(Arrays.asList("ObbDownloadProgress(12#200#25)", "ObbDownloadState(5)", "ObbDownloadState(17)", "ObbDownloadState(19)"),
                Game.lua());
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time. It
     * succeeds only when the latest Lua call starts with the prefix, and fails otherwise.
     */
    private static List<String> waitForLua(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<String> lua = Game.lua();
            if (!lua.isEmpty() && lua.get(lua.size() - 1).startsWith(prefix)) {
                return lua;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Lua never got " + prefix);
    }
}
