/*
 * Runs the Cocos2d-x game as its Android activity and gives the script side static entry points
 * for device data, channel info, ad and attribution reporting, downloads, clipboard, orientation,
 * app launches and exit. Many static methods reach the live instance through the static field app,
 * so they need onCreate to have run in the task root first. Results go back to the game by
 * evaluating script strings on the GL thread or through native callbacks. SDK setup is staged:
 * userAgreement starts device id reading, and that callback stores oaid and then calls initKsSDK.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.aihelp.chatservice.ElvaChatServiceHelper;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.kwai.monitor.payload.TurboHelper;
import com.oaid.MiitHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.valvivia.qpgame.AppUtils;
import com.valvivia.qpgame.BatteryReceiver;
import com.valvivia.qpgame.DeviceInfo;
import com.valvivia.qpgame.DownloadProgress;
import com.valvivia.qpgame.Downloader;
import com.valvivia.qpgame.NetType;
import com.valvivia.qpgame.NetWorkStateReceiver;
import com.valvivia.qpgame.UniqueId;
import com.valvivia.qpgame.jjfxzj.clipimage.MainActivity;
import com.valvivia.sdk.wechat.WeChatSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Request code for the clip screen. onActivityResult uses it to route the clip result and to
     * exempt that screen from the exit-on-cancel rule.
     */
    private static final int FLAG_CLIPIMAGE = 1;
    private static final String TAG = AppActivity.class.getName();
    /**
     * All of this state is static so the static bridge methods can reach it without an instance.
     * Each onCreate that passes the task-root check overwrites it.
     */
    private static BatteryReceiver batteryBroadcastReceiver;
    /**
     * Set only by beganListenCall. From then on onResume, onPause and onDestroy switch call-state
     * listening on and off.
     */
    private static boolean isInitCall;
    /**
     * Defaults to true and changes only through setIsSupportOaid. In this class it is read only by
     * its getter.
     */
    private static boolean isSupportOaid = true;
    private static Context mContext;
    private static boolean mIsRestallApk;
    /**
     * Held while the activity is in the foreground. onCreate acquires it, onPause releases and
     * nulls it, and onResume creates a new one when it finds null.
     */
    private static PowerManager.WakeLock mWakeLock;
    private static String oaid;
    public static AppActivity app;
    private static CallStateListener phoneStateListener;
    private static Toast s_tipToast;
    private static TelephonyManager telephonyManager;
    private static IntentFilter filterBattery;
    private Cocos2dxGLSurfaceView glSurfaceView;
    private Activity mActivity = null;
    private long mkeyTime = 0;

    private static native boolean nativeIsDebug();

    private static native boolean nativeIsLandScape();

    private static native void ClipImageResult(String base64img);

    public static native void DownloadFileResult(String filename, String md5str);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // When the activity is launched on top of an existing task, none of the setup below runs,
        // and the statics keep the values from the earlier instance.
        if (!isTaskRoot()) {
            return;
        }
        // The native side decides this. Debug builds keep the screen on through the window flag.
        if (nativeIsDebug()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        mActivity = this;

        // Static bridge methods reach the activity through this field, so it must be set before
        // any of them is called.
        app = this;
        mContext = getContext();

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // One Toast is reused. showToast only swaps its text, so repeated messages replace each
        // other instead of creating a new toast each time.
        s_tipToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // 电量接收

        batteryBroadcastReceiver = new BatteryReceiver();
        filterBattery = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registered here and again in every onResume, and unregistered in every onPause.
        registerReceiver(batteryBroadcastReceiver, filterBattery);

        PowerManager pm = (PowerManager) AppActivity.app.getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. It is acquired with no
        // timeout, so only the release in onPause ends it.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:new");
        mWakeLock.acquire();

        // The listener is only created here. Call events are delivered once beganListenCall
        // registers it with telephonyManager.
        phoneStateListener = new CallStateListener();
        // These calls receive app, so they must come after app is assigned above.
        Downloader.init(AppActivity.app);
        NetWorkStateReceiver.register(AppActivity.app);
        WeChatSDK.initialize(AppActivity.app);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The field must be set before hideSystemUI, which reads this.glSurfaceView rather than
        // the local variable.
        this.glSurfaceView = glSurfaceView;
        hideSystemUI();
        // Bit sizes for red, green, blue, alpha, depth and stencil: an RGB565 surface with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        TurboAgent.onPageResume(this);
        com.qq.gdt.action.c_2.a("START_APP");
        // After onCreate the lock is still held, so the first resume skips this. After a pause the
        // lock was nulled, so a new one is made and acquired.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
            mWakeLock.acquire();
        }
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Balances the unregisterReceiver call in onPause.
        registerReceiver(batteryBroadcastReceiver, filterBattery);

    }

    @Override
    protected void onPause() {
        super.onPause();

        TurboAgent.onPagePause(this);

        // Nulling the field is what tells the next onResume to create and acquire a new lock.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        unregisterReceiver(batteryBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops call-state callbacks into a destroyed activity if beganListenCall was ever called.
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    private void hideSystemUI() {
        // Uses the flags LAYOUT_STABLE and IMMERSIVE_STICKY. onWindowFocusChanged applies them
        // again because the system can clear them while the window is unfocused.
        glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after a dialog closes or the user returns to the app, which is when the
        // flags need to be applied again.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    public static void restartApp() {
        app.restart();
    }

    public void restart() {
        // The order is: finish this activity, start the launcher intent with CLEAR_TOP, then kill
        // the current process. The relaunch therefore starts in a fresh process where the native
        // and static state is initialised again.
        finish();
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * app签名信息
     */
    public static String getAppSign() {
        return DeviceInfo.appSign;
    }

    /**
     * app安装渠道信息
     */
    public static String getGDTChannel() {
        // Reads the channel written into the APK, using ChannelReaderUtil from the VasDolly
        // library.
        return ChannelReaderUtil.getChannel(app);
    }

    public static String getHumeSDKChannel() {
        return HumeSDK.getChannel(app);
    }

    public static String getHumeSDKVersion() {
        return HumeSDK.getVersion();
    }

    public void showToast(final String message) {
        // The work is posted to the UI thread, so the game can call this from the GL thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                s_tipToast.setText(message);
                s_tipToast.show();
            }
        });
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        AppActivity.isSupportOaid = isSupportOaid;
    }

    /**
     * Stays null until the MiitHelper callback stores the ids.
     */
    public static String getOaid() {
        return oaid;
    }

    /**
     * MiitHelper calls this once device ids are read. oaid is stored before DeviceInfo.readIds and
     * initKsSDK run, so SDK setup happens only from this callback and never directly in userAgreement.
     */
    private static MiitHelper.a_2 appIdsUpdater = new MiitHelper.a_2() {

        @Override
        public void a(String ids) throws Throwable {
            Log.e("++++++ids: ", ids);
            oaid = ids;
            DeviceInfo.readIds(AppActivity.getContext());
            initKsSDK();
        }
    };

    /**
     * Returns an empty string only when the package lookup fails. Otherwise it returns the named
     * meta-data value, which is null when the key is missing or is not stored as a string. The
     * null checks in initKsSDK depend on that null.
     */
    private String getMetaDataFromApp(String key) {
        String string = "";
        try {

            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            string = appInfo.metaData.getString(key);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Each SDK block runs only when its manifest meta-data key is present. A prefix keeps a value
     * a string: a purely numeric meta-data value is stored as an integer, so getString would
     * return null. The code then strips the prefix back off. It is called from the device-id
     * callback.
     */
    public static void initKsSDK() throws Throwable {
        // 兼容渠道号
        String channelname = app.getMetaDataFromApp("channelName");
        if (channelname != null) {
            if (channelname.length() > 0) {
                // Script evaluation must run on the GL thread. For a channelName of abc, this
                // evaluates channelname("abc").
                app.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("channelname(\"%s\")", channelname));
                    }
                });
            }
        }

        // 初始化快手sdk
        final String ks_appId = app.getMetaDataFromApp("ks_appId");
        if (ks_appId != null) {
            // Only the prefix is removed. For example, ks_12345 becomes 12345, which becomes the
            // Turbo app id.
            String ks_AppId = ks_appId.replace("ks_", "");
            String ks_appName = app.getMetaDataFromApp("ks_appName");
            String ks_channel = app.getMetaDataFromApp("ks_channel");
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(app)
                    .setAppId(ks_AppId)
                    .setAppName(ks_appName)
                    .setAppChannel(ks_channel)
                    .build());
            // Reported right after init, so each successful initKsSDK counts as one activation.
            TurboAgent.onAppActive();
            System.out.println("ks_appId_ks_appId_ks_appId" + ks_AppId);

        }

        // 初始化头条sdk
        final String tt_appid = app.getMetaDataFromApp("tt_appid");
        final String tt_chanleId = app.getMetaDataFromApp("tt_chanleId");
        if (tt_appid != null) {

            // A value of exactly six characters skips this block. For appid_123 (nine characters),
            // bd_appId is 123. bd_appId is only printed, because init receives the context, config
            // and activity.
            if (tt_appid.length() != 6) {
                String bd_appId = tt_appid.replace("appid_", "");
                BDConvertConfig config = new BDConvertConfig();
                config.setEnableLog(true);
                BDConvert.INSTANCE.init(mContext, config, app);
                System.out.println(" 111111111 +++++++++++++" + bd_appId);
                System.out.println(" 1111111111111 ++++++++++" + tt_chanleId);
            }
        }
        // 初始化广点通sdk
        final String GDT_setid = app.getMetaDataFromApp("GDT_setid");
        String GDT_key = app.getMetaDataFromApp("GDT_key");

        if (GDT_setid != null) {
            // For example, setid_42 becomes 42. GDT_key is passed exactly as read and may be null
            // when the key is absent.
            String qq_setId = GDT_setid.replace("setid_", "");
            com.qq.gdt.action.c_2.a(app, qq_setId, GDT_key);
            com.qq.gdt.action.c_2.a();
        }
    }

    /****************
     * 快手sdk使用****************
     **/

    public static void ksRegiste() {
        TurboAgent.onRegister();

    }

    public static void ksBuy(float price) {
        // The float price is passed through to TurboAgent.onPay unchanged.
        TurboAgent.onPay(price);
    }

    /****************
     * 广点通sdk使用****************
     **/
    public static void GDTActionReg(String typeReg) {
        com.qq.gdt.action.a_2.a(typeReg, true);
    }

    public static void GDTActionLogin(String typeLogin) {
        com.qq.gdt.action.a_2.b(typeLogin, true);
    }

    public static void GDTActionPurchase(float gdtPrice) {
        // Only the amount changes between calls, and the other item fields are fixed. The cast
        // truncates: 6.99 becomes 6 and 0.5 becomes 0.
        com.qq.gdt.action.a_2.a("装备", "头盔", "金钟罩", 1, "微信支付", "CNY", (int) gdtPrice, true);
    }

    /********************************
     * 百度统计sdk使用****************
     **/
    public static void bdRegiste() {
    }

    public static void bdBuy(float price) {

    }

    /****************
     * 头条转化上报****************
     **/

    public static void uploadLogin(String type) {
        System.out.println("uploadLogin++++++++++++");
    }

    public static void uploadPay(String type) throws JSONException {
        System.out.println("uploadPay++++++++++++");
        // This overload always reports an amount of 1, whatever was actually paid.
        ConvertReportHelper.onEventPurchase("gift", "flower", "008", 1, type, "¥", true, 1);
    }

    public static void uploadPay(String type, float price) throws JSONException {
        System.out.println("uploadPay++++++++++++");
        // The price is truncated to int before reporting. For example, 12.8 becomes 12.
        ConvertReportHelper.onEventPurchase("gift", "flower", "008", 1, type, "¥", true, (int) price);
    }

    public static void uploadReg(String type) throws JSONException {
        System.out.println("uploadReg++++++++++++");
        ConvertReportHelper.onEventRegister(type, true);
    }

    /****************
     * 初始化头条广告SDK****************
     **/

    public static void TTAdVideoInit() {
        System.out.println("TTAdVideoInit++++++++++++初始化");
        com.b.a_2.a(app);
    }

    public static void TTAdVideoLoad(String TTAdid) {
        System.out.println("TTAdVideoLoad++++++++++++加载" + TTAdid);
        com.b.a_2.a(TTAdid, 1);
    }

    public static void TTAdVideoShow() {
        System.out.println("TTAdShowVideo++++++++++++");
        com.b.a_2.a();
    }

    public static void beganListenCall() {
        // Registration happens before the flag is set. After that, the lifecycle methods keep
        // switching the listener off and on. It needs onCreate to have set telephonyManager and
        // phoneStateListener.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        isInitCall = true;
    }

    /**
     * 打开QQ
     */
    public static boolean openMobileQQ(String qqPackageName) {
        /**判断android设备是否安装QQ手机客户端**/
        if (AppUtils.isInstalled(AppActivity.app, "com.tencent.mobileqq") || AppUtils.isInstalled(AppActivity.app, "com.tencent.tim")) {
            /**调用android设备已经一安装的手机qq**/
            if (AppUtils.isInstalled(AppActivity.app, "com.tencent.mobileqq")) {
                // When both clients are installed, the QQ client is preferred over TIM. The
                // argument named qqPackageName goes into the uin field of the chat URI.
                AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?" +
                                "chat_type=wpa&uin=" + qqPackageName +
                                "&version=1&src_type=web&web_src=oicqzone.com")));
            } else {
                AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tim://im/chat?" +
                                "chat_type=wpa&uin=" + qqPackageName +
                                "&version=1&src_type=web&web_src=oicqzone.com")));
            }
            // Returns true once the intent is started. No exception is caught here, so if no
            // activity handles the URI, the exception escapes to the caller.
            return true;
        } else {
            AppActivity.app.showToast("本机未安装QQ应用");
        }
        return false;
    }

    /**
     * 加入QQ群
     */
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended without encoding, as the last k parameter of the already encoded
        // inner url.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // When no installed app handles the scheme, startActivity throws, and the catch turns
            // that into a toast and a false result.
            AppActivity.app.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            AppActivity.app.showToast("未安装手Q或安装的版本不支持!");
            return false;
        }
    }

    /**
     * 检查apk是否存在
     */

    public static boolean checkApkExist(String packageName) {
        return AppUtils.isInstalled(AppActivity.app, packageName);
    }




    /**
     * 跳转链接地址  传入字符串链接地址
     * @param url
     * @return
     */

    public static boolean openURI(String url) {
        // A successful start returns true. A URL that no app can handle throws from startActivity,
        // so false is never returned.
        AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    /**
     * 本地IP地址
     */
    public static String getLocalIpAddress() {
        return DeviceInfo.ip;
    }

    /**
     * 本地网卡Mac地址
     *
     * @return Mac地址
     */
    public static String getLocalMacAddress() {
        return DeviceInfo.mac;
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型
     */
    public static String getDeviceOSNetType() {
        // Uses mContext, so onCreate must already have run.
        return NetType.get(mContext);
    }


    /**
     * 获取电量信息
     *
     *
     */
    public static String getBatteryLevel() {
        return BatteryReceiver.getLevel();
    }


    /**
     * 获取渠道信息
     */
    public static String getPackageChannelInfo(String key) {
        try {
            // Returns the channel from TurboHelper, or an empty string when it throws. The key
            // argument does not affect the result.
            String appInfo = TurboHelper.getChannel(mContext);
            System.out.println("getPackageChannelInfo ---- appInfo=" + appInfo);
            return appInfo;
        } catch (Exception e) {
            System.out.println("getPackageChannelInfo ---- error=" + e.getMessage());
            return "";
        }
    }

    /**
     * 获取模拟器运行信息
     *
     *
     */

    public static String getDeviceEmulatorInfo() {
        return DeviceInfo.emulatorInfo;
    }


    /**
     * Inner class, so each listener belongs to the activity that created it. Each call state
     * becomes one script callback: IDLE calls callEnd, OFFHOOK calls callPlayOrAnswer, and RINGING
     * calls callBegan.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(final int state, final String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // The callback arrives outside the GL thread, and the script engine has to be
                    // called on it.
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callEnd()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callPlayOrAnswer()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_RINGING:

                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callBegan()");
                        }
                    });
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * 复制信息到剪切板
     */
    public static int copyToClipboard(final String text) {
        // Returns 0 as soon as the runnable is posted. The clipboard write and the toast happen
        // later on the UI thread, so 0 does not confirm the copy. -1 comes only if posting itself
        // throws.
        try {
            System.out.println("copyToClipboard " + text);
            Runnable runnable = new Runnable() {
                @Override
                @SuppressLint("NewApi")
                public void run() {
                    ClipboardManager clipboard =
                            (ClipboardManager) AppActivity.app
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", text);
                    clipboard.setPrimaryClip(clip);
                    AppActivity.app
                            .showToast("复制成功");
                }
            };
            AppActivity.app.runOnUiThread(runnable);
            return 0;
        } catch (Exception e) {
            System.out.println("copyToClipboard error");
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取本地的设备信息，如华为 、小米7
     */
    public static String getDeviceModel() {
        return DeviceInfo.getModel();
    }

    /**
     * 获取本地的安卓版本号
     */
    public static String getDeviceOSVersion() {
        return DeviceInfo.getOsVersion();
    }

    /***
     * 获取设备号，sdk获取到的值
     */

    public static String getDeviceImeiNumber() {
        return DeviceInfo.imei;
    }

    public static String getDeviceImsiNumber() {
        return DeviceInfo.imsi;
    }


    public static String getDeviceSerialNumber() {
        return DeviceInfo.serial;
    }

    public static String getDeviceSimSerialNumber() {
        return DeviceInfo.simSerial;
    }

    /**
     * 获取设备手机号码
     */
    public static String getDevicePhoneNumber() {
        System.out.println(" NetType getWifi ----  phone=" + DeviceInfo.phoneNumber);
        return DeviceInfo.phoneNumber;
    }


// 获取本地的原生android id，一台手机一个
    public static String getDeviceAndroidID() {
        return DeviceInfo.getAndroidId();
    }


    /**
     * 改变屏幕的适配
     * @param device
     */

    public static void changeOrientation(int device) {
           app._changeOrientation(device);
    }

    public void _changeOrientation(final int device) {
        // A value of 2 gives landscape and any other value gives portrait.
        // changedActivityOrientation maps 2 to portrait and ignores values other than 1 and 2.
        setRequestedOrientation(device == 2
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 切换屏幕方向：1为横屏，2为竖屏，其他值不处理
     */
    public static void changedActivityOrientation(int device) {
        switch (device) {
            case 1:
                // Only 1 and 2 change the orientation. Any other value leaves the current request
                // as it is.
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }


    /***
     * 获取屏幕的dpi
     */
    public static String getDeviceDpi() {
        return  DeviceInfo.dpi;
    }



    /**
    * 下载文件
    *@param dId  下载文件存储ID
    *@param url  文件URL
    *@param filename 保存的文件名
     */

    public static  void downloadFile(int dId,String url,String filename){
        Downloader.download(dId,url,filename);
    }

    /** 获取已下载文件大小 */
    public static int getDownloadFileSize(String taskId) {
        // The progress value is narrowed to int for the bridge, so a value above 2147483647 would
        // not come back intact.
        return (int)DownloadProgress.get(taskId);
    }

    /**
     * 删除文件下载目录
     *
     * @param filePath 文件下载目录
     */

    public static void deleteDownloadFolder(String  filePath) {
        Downloader.deleteFolder(filePath);
    }

    /**
     * 获取文件md5值
     *
     * @param filePath 文件路径
     */

    public static String getFileMD5(String filePath) {
        return AppUtils.getFileMd5(filePath);
    }


    /**
     * 安装APK文件
     */
    public static void installApk(String str) {
        // 修改apk权限
        try {
            // The file is made readable by all, so the installer, which runs as another app, can
            // read it from this app's storage. A failure is only printed, and the install is still
            // attempted.
            new File(str).setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This flag is never reset in this class. Once it is set, a RESULT_CANCELED other than the
        // clip screen's calls exitGame.
        mIsRestallApk = true;
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(new File(str)), "application/vnd.android" +
                ".package-archive");
        //activity，也就是安装页面
        app.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancel results from activities other than the clip screen close the game only after
        // installApk has set mIsRestallApk.
        if (resultCode == RESULT_CANCELED) {
            if (mIsRestallApk && requestCode != FLAG_CLIPIMAGE) {
                System.out.println("onActivityResult ---- exitGame");
                exitGame();
            }
        }

        // Only a completed clip with data reaches the native side. The native side receives the
        // string extra named path, which is null if the extra is missing.
        if (requestCode == FLAG_CLIPIMAGE && resultCode == RESULT_OK && data != null) {
            ClipImageResult(data.getStringExtra("path"));
        }
    }


    /**
     * 退出游戏
     */
    public static void exitGame() {
        // Finishing and exiting both run on the UI thread. System.exit(0) ends the process, so
        // nothing queued after it runs.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.finish();
                System.exit(0);
            }
        });
    }

    /**
     * 获取app版本信息
     */
    public static String getAppVersionInfo() {
        return AppUtils.getVersionName(mContext);
    }


    /**SDcard 路径
     *
     */
    public static String getSdcardPath() {
        return AppUtils.getSdcardPath();
    }

    /**
     * 获取openinstall安装参数
     */
    public static String getOpenInstallData(){
        return DeviceInfo.installData;
    }



    /**
     * 打开图片裁剪界面
     */

    public void onClipImage() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The request code sends the result to onActivityResult, which passes it to
        // ClipImageResult.
        startActivityForResult(intent, FLAG_CLIPIMAGE);
    }

    public static void ClipImage() {
        app.onClipImage();

    }

    /**
     * 弹出提示框
     */
    public void alert(final String pMessage) {
        // Unlike showToast, this builds and shows the dialog directly, so it must be called on the
        // UI thread.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AppActivity.this);
        alertDialog.setTitle("提示").setMessage(pMessage).setPositiveButton("确定",
                null).show();
    }


    /**
     * Android 判定是否为模拟器
     */

    public static int checkIsRunningInEmulator() {
        return DeviceInfo.checkEmulator();
    }

    /**
     * 判断支付宝客户端是否已安装，建议调用转账前进行检测
     *
     * @param
     */
    public static boolean isAlipayAppInstall ()
    {
        final String ALIPAY_SCHEME = "alipays://platformapi/startApp";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ALIPAY_SCHEME));
        // Only checks whether some activity can handle the alipays scheme. Nothing is launched.
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }

    /**
     *  设备唯一标识符
     *
     */

    public static String getLocalUniqueID() {
        return UniqueId.get(AppActivity.app);
    }


    /**
     * 保存截图到相册
     *
     * @param imgBmp 要保存的bitmap
     * @param
     */

    public static boolean saveImageToGallery(Context context, Bitmap imgBmp) {
        // 文件夹路径
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "游戏截图";
        // mkdir creates a single level and its result is not checked. If the folder cannot be
        // made, the FileOutputStream below throws IOException and the method returns false.
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // 图片名称为系统时间
        String imageName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, imageName);
        FileOutputStream fos;
        boolean isSuccess = false;

        try {
            // The file name is the current time in milliseconds, and compress writes a JPEG at
            // quality 60 on the 0–100 scale.
            fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            isSuccess = imgBmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The broadcast asks the media scanner to index the new file so that galleries list
            // it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The result is whatever compress returned. A failed compress still leaves the file in
        // place and the scan broadcast already sent.
        if (isSuccess) {
            return true;
        }
        return false;
    }

    public static boolean saveToPhoto(String imagePath) {
        try {
            Bitmap cutBmp = null;
            File file = new File(imagePath);
            if (file.exists()) {
                // If the file is missing or cannot be decoded, cutBmp stays null and nothing is saved.
                cutBmp = BitmapFactory.decodeFile(imagePath);
            }
            // Short-circuits, so saveImageToGallery is called only with a decoded bitmap. Any
            // exception on this path gives false.
            return cutBmp != null && saveImageToGallery(app, cutBmp);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 用户同意协议后初始化各sdk
     */

    public static void userAgreement() {
        // 设备唯一码（oaid/vaid/aaid）获取
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        // Device ids are requested first. initKsSDK runs from the MiitHelper callback, so whether
        // it runs before or after the steps below depends on when that callback fires.
        miitHelper.getDeviceIds(mContext);
        // app安装参数获取 ，oaid等通用参数获取——app版本/app名称/app包名/
        DeviceInfo.readAppParams(app, mContext);

        // aihelp服务
        ElvaChatServiceHelper.setHostActivity(app);

        // 初始化openinstall
        OpenInstall.init(app);

        //携带安装参数的方式
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String shareData = appData.getData();
                // An install that carried no parameters gives an empty string. In that case
                // installData keeps its previous value.
                if (shareData.isEmpty()) {
                    return;
                }

                // getOpenInstallData returns the value stored here.
                DeviceInfo.installData = shareData;
                System.out.println(DeviceInfo.installData);
            }
        });

        /**
         * 头条广告sdk初始化
         */
        final String TTAd_appId = app.getMetaDataFromApp("TTAd_appId");
        System.out.println("TTAdVideoTTAd_TTAd_appId++++++++++++加载" + TTAd_appId);
        if (TTAd_appId != null) {
            // For example, appId_900 becomes 900. When the key is absent, getMetaDataFromApp
            // returns null and this step is skipped.
            String appid = TTAd_appId.replace("appId_", "");
            // 判断广告sdk初始化
            com.b.b_2.a(app, appid);
        }

    }

}
