/*
 * Checks that a WeChat app id put in the package meta-data reaches the WeChat SDK's registerApp
 * when the game starts. It also checks that WXEntryActivity finishes at once when started with a
 * bare intent.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valvivia.qpgame.jjfxzj.wxapi.WXEntryActivity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void gameRegistersWithWeChatAndTheEntryClosesOnAnIntentThatIsNotWeChats() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putString("wx_appId", "wx0123456789abcdef");
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertFalse(app.isFinishing());
        // registerApp is logged with its result, and a false result does not finish the game, as
        // the check above shows.
        assertTrue(SdkTest.log("com.valvivia.sdk.wechat.WeChatSDK").contains("registerApp wx0123456789abcdef: false"));

        // A new Intent has no action, data or extras.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(entry.isFinishing());
    }
}
