/*
 * Checks what AppActivity hands to the ad, attribution and channel SDKs. Most checks read the log
 * lines that the stub SDKs write under their own class names. The channel test instead points the
 * app's sourceDir at a zip whose comment is the channel. Inputs come from the package meta-data
 * and the openinstall.data system property, and the @After hook clears that property so one test's
 * install data cannot reach another.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /** The messages logged under tag, one a line. */
    static String log(String tag) {
        // Only the message text is kept, without level or throwable. An unknown tag gives an empty
        // string, so every contains check on it fails.
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @After
    public void clearInstallData() {
        System.clearProperty("openinstall.data");
    }

    @Test
    public void userAgreementSetsUpSdksWithIdsStrippedOfPrefixes() {
        // Edits the installed package's meta-data in place before the activity is built, so
        // AppActivity reads these values as if they came from the manifest.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString("channelName", "huawei");
        // These ids carry prefixes, and the asserts expect each SDK to get the rest: ks_123 gives
        // 123, setid_111 gives 111 and appId_999 gives 999.
        meta.putString("ks_appId", "ks_123");
        meta.putString("ks_appName", "game");
        meta.putString("ks_channel", "kc");
        meta.putString("tt_appid", "appid_4567");
        meta.putString("GDT_setid", "setid_111");
        meta.putString("GDT_key", "key");
        meta.putString("TTAd_appId", "appId_999");
        // OpenInstall's stub reads this property as the install data.
        System.setProperty("openinstall.data", "{\"room\":8}");
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.userAgreement();
        shadowOf(Looper.getMainLooper()).idle();

        // Each expected string follows that stub's log format, for example TurboConfig's "appId=…
        // appName=… appChannel=…".
        assertTrue(log("com.kwai.monitor.log.TurboAgent").contains("init appId=123 appName=game appChannel=kc"));
        assertTrue(log("com.bytedance.ads.convert.BDConvert").contains("init enableLog=true"));
        assertTrue(log("com.qq.gdt.action.c_2").contains("a 111 key"));
        assertTrue(log("com.b.b_2").contains("a 999"));
        assertTrue(log("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge").contains("channelname(\"huawei\")"));
        // The logged id is random for each process, so it is compared with getOaid rather than
        // with a fixed value.
        assertEquals(ShadowLog.getLogsForTag("++++++ids: ").get(0).msg, AppActivity.getOaid());
        assertEquals("{\"room\":8}", AppActivity.getOpenInstallData());

        // An empty second answer does not replace the stored data, so getOpenInstallData still
        // gives the first.
        System.setProperty("openinstall.data", "");
        AppActivity.userAgreement();
        assertEquals("{\"room\":8}", AppActivity.getOpenInstallData());
    }

    @Test
    public void reportsCarryTheirValues() throws Exception {
        AppActivity.ksBuy(9.99f);
        AppActivity.GDTActionPurchase(9.99f);
        AppActivity.uploadPay("wx", 12.5f);
        AppActivity.TTAdVideoLoad("ad7");

        assertTrue(log("com.kwai.monitor.log.TurboAgent").contains("onPay 9.99"));
        // 9.99 arrives as 9 because this report takes an int amount, so the fraction is dropped.
        assertTrue(log("com.qq.gdt.action.a_2").contains("CNY 9 true"));
        // 12.5 becomes 12 the same way. The currency goes as ¥ here but as CNY to the GDT report.
        assertTrue(log("com.bytedance.ads.convert.event.ConvertReportHelper").contains("wx ¥ true 12"));
        assertTrue(log("com.b.a_2").contains("a ad7 1"));
    }

    @Test
    public void channelIsTheCommentOfTheInstalledApk() throws Exception {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An otherwise empty zip with just a comment is enough, because the channel reader reads
        // only the comment.
        File apk = File.createTempFile("game", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.setComment("vivo");
        }
        // ChannelReaderUtil opens this path as the installed APK.
        app.getApplicationInfo().sourceDir = apk.getPath();

        assertEquals("vivo", AppActivity.getGDTChannel());
        assertEquals("vivo", AppActivity.getHumeSDKChannel());
        assertEquals("vivo", AppActivity.getPackageChannelInfo("channel"));
    }
}
