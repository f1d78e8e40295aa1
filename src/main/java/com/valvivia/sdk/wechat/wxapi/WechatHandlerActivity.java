/*
 * Forwards every intent it receives, the first and any later one, to WeChatSDK with itself as the
 * event handler. Requests and responses are not inspected: either one simply ends the screen.
 */
package com.valvivia.sdk.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvivia.sdk.wechat.WeChatSDK;

/**
 * The screen WeChat opens with its request or answer. It hands the intent to the api that
 * WeChatSDK registered, and closes once that is handled, or when the intent is not WeChat's.
 */
public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one the screen
        // started with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A false result means no callback will come, so the screen closes here instead.
        if (!WeChatSDK.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
