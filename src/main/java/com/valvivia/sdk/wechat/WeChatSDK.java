/*
 * Holds a single WeChat api object in a static field. initialize creates it and registers it with
 * the app id from the manifest, and handleIntent forwards later intents to it. Until initialize
 * has run, handleIntent returns false.
 */
package com.valvivia.sdk.wechat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registers the game with WeChat. The app id is the manifest meta-data wx_appId, set per release
 * channel.
 */
public class WeChatSDK {
    private static final String TAG = WeChatSDK.class.getName();
    private static IWXAPI api;

    public static void initialize(Activity activity) {
        String appId = null;
        try {
            // On NameNotFoundException, appId stays null and is still passed on below.
            appId = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("wx_appId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        // registerApp's boolean result is only logged.
        Log.i(TAG, "registerApp " + appId + ": " + api.registerApp(appId));
    }

    /** Hands an intent to the registered api: false when it is not WeChat's or nothing is registered. */
    public static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api != null && api.handleIntent(intent, handler);
    }
}
