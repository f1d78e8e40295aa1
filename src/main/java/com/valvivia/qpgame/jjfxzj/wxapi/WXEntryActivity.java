/*
 * Sends WeChat SDK callbacks to the shared WechatHandlerActivity handling, adding no behaviour.
 */
package com.valvivia.qpgame.jjfxzj.wxapi;

import com.valvivia.sdk.wechat.wxapi.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

}
