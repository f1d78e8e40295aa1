/*
 * Exercises AppActivity under Robolectric. Each test builds a fresh, resumed activity, calls its
 * static bridge methods, and checks what they leave in the shadowed framework: started intents,
 * toasts, dialogs, the clipboard, the requested orientation and wake locks. Call state changes are
 * checked through what reaches the JavaScript bridge, and saved pictures through a folder on
 * external storage.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.qpgame.BatteryReceiver;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity app;

    @Before
    public void start() {
        // setup runs create, start, post-create, resume and visible, so every test begins with a
        // resumed activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
    }

    /**
     * Asks the application's shadow which receivers would get a BATTERY_CHANGED broadcast, and
     * looks for a BatteryReceiver among them.
     */
    private static boolean batteryReceiverRegistered(AppActivity activity) {
        return shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED))
                .stream().anyMatch(r -> r instanceof BatteryReceiver);
    }

    @Test
    public void startShowsImmersiveGlViewAndHoldsWakeLockAndBatteryReceiverWhileResumed() {
        // The first child of the content frame must be the engine's GL surface.
        View view = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof Cocos2dxGLSurfaceView);
        // Only the immersive-sticky bit is checked; other system UI flags may be set too.
        assertTrue((view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        // getLatestWakeLock returns the most recently created lock, which the resumed activity
        // must hold.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertTrue(batteryReceiverRegistered(app));

        // Pausing must release the lock and unregister the battery receiver.
        controller.pause();
        assertFalse(lock.isHeld());
        assertFalse(batteryReceiverRegistered(app));

        controller.resume();
        // The latest lock is fetched again, since resuming may acquire a new lock rather than
        // reuse the old one.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(batteryReceiverRegistered(app));
    }

    @Test
    public void callStateReachesJavaScript() {
        // Listening has to start before the shadow's call state changes, or no callbacks reach the
        // bridge.
        AppActivity.beganListenCall();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Runs the work queued on the main looper, so the bridge calls are made before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // The three state changes must reach JavaScript in order: ringing as callBegan, off-hook
        // as callPlayOrAnswer, idle as callEnd.
        assertTrue(SdkTest.log("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge").endsWith(
                "CallListen.getInstance().callBegan()\nCallListen.getInstance().callPlayOrAnswer()\n"
                        + "CallListen.getInstance().callEnd()\n"));
    }

    @Test
    public void otherAppsAreOpenedOrTheirAbsenceIsTold() {
        // With no QQ package installed, the call must fail and a toast must tell the user.
        assertFalse(AppActivity.openMobileQQ("12345"));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        assertTrue(AppActivity.openMobileQQ("12345"));
        // The chat URI carries the given uin and has further parameters after the trailing
        // ampersand.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=12345&"));

        assertTrue(AppActivity.openURI("https://example.com/a"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        // From here on, starting an activity that nothing resolves throws, so joinQQGroup must
        // fail and show its toast.
        shadowOf(app.getApplication()).checkActivities(true);
        assertFalse(AppActivity.joinQQGroup("k"));
        assertEquals("未安装手Q或安装的版本不支持!", ShadowToast.getTextOfLatestToast());

        // The Alipay check depends on whether the alipays URI resolves to an activity, so
        // registering a ResolveInfo for it flips the result to true.
        assertFalse(AppActivity.isAlipayAppInstall());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        assertTrue(AppActivity.isAlipayAppInstall());
    }

    @Test
    public void clipboardToastAndAlertShowTheirText() {
        // 0 is the success result, and the copied text must be the first item of the clipboard.
        assertEquals(0, AppActivity.copyToClipboard("room 8"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        app.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        app.alert("bye");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("bye", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void orientationsFollowTheirOwnMappings() {
        // The two methods number orientations differently: changeOrientation uses 1 for portrait
        // and 2 for landscape, while changedActivityOrientation maps 1 and 3 to landscape and 2 to
        // portrait.
        AppActivity.changeOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        AppActivity.changeOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
        AppActivity.changedActivityOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        AppActivity.changedActivityOrientation(3);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        AppActivity.changedActivityOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
    }

    @Test
    public void saveToPhotoWritesAJpegIntoTheGallery() throws Exception {
        // A tiny 8 x 8 PNG is enough for the save path to decode and re-encode.
        File png = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(AppActivity.saveToPhoto(png.getPath()));
        // The gallery folder must hold exactly one file after one save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "游戏截图").listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // FF D8 is the JPEG start-of-image marker, which shows the PNG was re-encoded rather than
        // copied.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // A path with no file behind it must return false.
        assertFalse(AppActivity.saveToPhoto(new File(png.getParent(), "missing.png").getPath()));
    }

    @Test
    public void restartFinishesAndStartsTheLauncher() {
        // Restarting must finish the current activity and start AppActivity anew.
        AppActivity.restartApp();
        assertTrue(app.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
