/*
 * Runs AppActivity's download, file-size, MD5, folder-delete and APK-install entry points under
 * Robolectric, using a local HTTP server and a temp folder. ShadowAppActivity stands in for the
 * engine hand-over DownloadFileResult and stores what it gets in a static slot. The download
 * helper clears that slot, starts a download and polls until a result lands there. The install
 * test checks the view intent, then delivers cancelled results under a security manager that turns
 * System.exit into an exception, so the test can see a cancelled install end the game without the
 * test JVM exiting.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class DownloadTest {

    /**
     * Returns what reached DownloadFileResult, or null if nothing arrived within about five
     * seconds (500 rounds of 10 ms). Clearing the slot first keeps an earlier result from passing
     * as this one.
     */
    private static String[] download(int id, String url, String filename) throws InterruptedException {
        ShadowAppActivity.download = null;
        AppActivity.downloadFile(id, url, filename);
        for (int i = 0; i < 500 && ShadowAppActivity.download == null; i++) {
            Thread.sleep(10);
            // Idling the main looper each round runs whatever the download posted there, so a
            // result posted to that thread can arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowAppActivity.download;
    }

    @Test
    public void downloadHandsTheFileMd5ToTheEngineAndAnEmptyOneWhenItFails() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /hello.bin is served, with a 200 and a length of 5; any other path, such as
        // /missing.bin, gets the server's default 404.
        server.createContext("/hello.bin", exchange -> {
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = Files.createTempDirectory("dl").toFile();
        try {
            // The folders res/a do not exist yet, so the successful download below shows that they
            // are created.
            String file = new File(dir, "res/a/hello.bin").getPath();
            assertArrayEquals(new String[] {file, "5d41402abc4b2a76b9719d911017c592"},
                    download(7, base + "/hello.bin", file));
            // The size is looked up by the download's id passed as a string, 7 here.
            assertEquals(5, AppActivity.getDownloadFileSize("7"));
            assertEquals("5d41402abc4b2a76b9719d911017c592", AppActivity.getFileMD5(file));

            // The 404 download still reports the filename, but with an empty MD5.
            assertArrayEquals(new String[] {file, ""}, download(8, base + "/missing.bin", file));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        // Deleting res removes the whole tree, including the downloaded file in res/a.
        AppActivity.deleteDownloadFolder(new File(dir, "res").getPath());
        assertFalse(new File(dir, "res").exists());
    }

    @Test
    public void installApkAsksToInstallAndACancelledInstallEndsTheGame() throws Exception {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The path need not exist, because only the intent built for it is checked.
        AppActivity.installApk("/sdcard/update.apk");
        // This pops the install intent, which is kept and later used to deliver the cancelled
        // install result.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/update.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The old manager is kept for restoring in finally. The new one throws only for exitVM
        // permissions, so System.exit raises a SecurityException, and every other check passes.
        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException("exit");
                }
            }
        });
        try {
            AppActivity.ClipImage();
            // A cancelled result for a different request, the activity ClipImage starts, must
            // leave the game running.
            shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            assertFalse(app.isFinishing());
            // Cancelling the install reaches System.exit, which shows up here as the
            // SecurityException.
            assertThrows(SecurityException.class,
                    () -> shadowOf(app).receiveResult(install, Activity.RESULT_CANCELED, null));
        } finally {
            System.setSecurityManager(manager);
            // The static flag is reset to false so it does not carry into later tests in the same
            // JVM.
            Field restall = AppActivity.class.getDeclaredField("mIsRestallApk");
            restall.setAccessible(true);
            restall.setBoolean(null, false);
        }
        // This is checked after the manager is restored: the cancelled install also finished the
        // activity.
        assertTrue(app.isFinishing());
    }
}
