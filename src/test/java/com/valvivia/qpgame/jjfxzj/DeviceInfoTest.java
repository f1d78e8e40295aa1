/*
 * Checks the identifiers, receivers, emulator judgement and app details that AppActivity's static
 * getters expose. setUp builds an AppActivity and seeds the telephony shadow, the build serial and
 * ANDROID_ID with known values. Each test then either calls userAgreement, which triggers the
 * reads, or sends broadcasts and drives the main looper.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application application;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Building the activity first registers its receivers and provides the telephony service
        // whose shadow is seeded below.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setDeviceId("860000000000001");
        telephony.setSubscriberId("460001234567890");
        telephony.setSimSerialNumber("89860000000000000001");
        telephony.setLine1Number("13800000000");
        ShadowBuild.setSerial("SER1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
    }

    @Test
    public void deviceIdsAreReadAfterAgreementWithPhoneStatePermission() {
        // With the permission granted, every seeded value must come back unchanged after
        // agreement.
        telephony.setReadPhoneStatePermission(true);
        AppActivity.userAgreement();

        assertEquals("860000000000001", AppActivity.getDeviceImeiNumber());
        assertEquals("460001234567890", AppActivity.getDeviceImsiNumber());
        assertEquals("89860000000000000001", AppActivity.getDeviceSimSerialNumber());
        assertEquals("13800000000", AppActivity.getDevicePhoneNumber());
        assertEquals("SER1", AppActivity.getDeviceSerialNumber());
        assertEquals("a1d", AppActivity.getDeviceAndroidID());
    }

    @Test
    public void deviceIdsStayEmptyWithoutPhoneStatePermission() {
        // Without the permission, the shadow refuses the telephony reads, and each one must end up
        // as an empty string; serial and ANDROID_ID are not checked here.
        telephony.setReadPhoneStatePermission(false);
        AppActivity.userAgreement();

        assertEquals("", AppActivity.getDeviceImeiNumber());
        assertEquals("", AppActivity.getDeviceImsiNumber());
        assertEquals("", AppActivity.getDeviceSimSerialNumber());
        assertEquals("", AppActivity.getDevicePhoneNumber());
    }

    @Test
    public void receiversKeepBatteryLevelAndLocalAddress() throws Exception {
        // Clearing ip first means a non-empty address can only come from the connectivity
        // broadcast below.
        com.valvivia.qpgame.DeviceInfo.ip = "";
        // Level 30 of scale 50 must be reported as 30 * 100 / 50 = 60.
        application.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Both broadcasts are delivered only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("60", AppActivity.getBatteryLevel());
        // The address must belong to a local interface that is up and not loopback, as
        // readAddresses requires.
        InetAddress ip = InetAddress.getByName(AppActivity.getLocalIpAddress());
        assertFalse(ip.isLoopbackAddress());
        assertTrue(NetworkInterface.getByInetAddress(ip).isUp());
    }

    @Test
    public void emulatorIsJudgedFromBuild() {
        // The fingerprint starts with "generic" and the hardware is "ranchu", so two rules match.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        assertEquals(1, AppActivity.checkIsRunningInEmulator());
        assertTrue(AppActivity.getDeviceEmulatorInfo().contains("hardware=ranchu"));

        // Fingerprint, hardware, model and product are all replaced, so that no rule matches.
        ShadowBuild.setFingerprint("Xiaomi/dipper/dipper:10/QKQ1/1:user/release-keys");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setProduct("dipper");
        assertEquals(0, AppActivity.checkIsRunningInEmulator());
    }

    @Test
    public void appInformationAfterAgreement() {
        // Gives the package a single three-byte certificate, so its digest is known in advance.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        AppActivity.userAgreement();

        // The expected value is the MD5 of those three bytes in lower-case hex.
        assertEquals("5289df737df57326fcdd22597afb1fac", AppActivity.getAppSign());
        assertEquals(String.valueOf(application.getResources().getDisplayMetrics().densityDpi),
                AppActivity.getDeviceDpi());
        // The test package's version name must read "1.0".
        assertEquals("1.0", AppActivity.getAppVersionInfo());
        assertTrue(AppActivity.checkApkExist(application.getPackageName()));
        assertFalse(AppActivity.checkApkExist("com.example.missing"));
        // The unique id must be non-empty and the same on a second call, since it is stored in
        // preferences.
        String id = AppActivity.getLocalUniqueID();
        assertFalse(id.isEmpty());
        assertEquals(id, AppActivity.getLocalUniqueID());
    }
}
