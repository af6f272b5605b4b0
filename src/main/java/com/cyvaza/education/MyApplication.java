/*
 * Sets up the app process at startup. It creates the "account" preference store, fetches an OCR
 * access token into it, and starts JPush and OkGo. It keeps the application context and an empty
 * UserInfo in static fields, and registers Mi and Huawei push with the NIM SDK before
 * NIMClient.init. NIMClient.init receives the saved login, if one exists. UIKit, pinyin,
 * red-packet, notification and interaction setup then run only in the main process.
 */
package com.cyvaza.education;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.lzy.okgo.OkGo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.cyvaza.education.model.UserInfo;
import com.cyvaza.education.util.SharedPreferenceutils;

import demo.DemoCache;
import demo.NIMInitManager;
import demo.NimSDKOptionConfig;
import demo.chatroom.ChatRoomSessionHelper;
import demo.common.util.crash.AppCrashHandler;
import demo.config.preference.Preferences;
import demo.config.preference.UserPreferences;
import demo.contact.ContactHelper;
import demo.event.DemoOnlineStateContentProvider;
import demo.mixpush.DemoMixPushMessageHandler;
import demo.redpacket.NIMRedPacketClient;
import demo.session.NimDemoLocationProvider;
import demo.session.SessionHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate and null until then.
     */
    private static Context context; //保存全局变量的context
    private SharedPreferenceutils sharedPreferenceutils;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before initAccessToken because the OCR success callback writes the token into
        // this store.
        sharedPreferenceutils = new SharedPreferenceutils(getApplicationContext(), "account");
        // The token request is asynchronous, so onCreate goes on without waiting and the token is
        // saved whenever onResult fires.
        initAccessToken();  //ocr

        JPushInterface.setDebugMode(true);//开启推送日志，正式版的时候需要注销
        JPushInterface.init(this);      // 初始化 JPush

        //(1) 初始化OkGo
        OkGo.getInstance();
        OkGo.init(this);

        //(2)获取登录者个人信息
        userInfo = new UserInfo();

        //(3)创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)       //设置链接回话时间
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        //(4)获取上下文
        context = getApplicationContext();

        //网易云信通讯
        DemoCache.setContext(this);

        /**
         * 注册小米推送
         */
        NIMPushClient.registerMiPush(this, "ShendengEducationMi", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        /**
         * 注册华为推送
         */
        NIMPushClient.registerHWPush(this, "ShendengEducationHw");      //华为推送

        /**
         * 注册小米和华为推送之后的系统消息接收处理消息类
         */
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        //捕获程序崩溃异常
        AppCrashHandler.getInstance(this);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 云信SDK：注册红包消息的自定义附件解析器
            NIMRedPacketClient.init(this);

            // 云信SDK：初始化拼音库
            PinYin.init(this);
            PinYin.validate();

            // 云信SDK：初始化UIKit模块
            initUIKit();

            // 云信SDK：初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            // 云信SDK：注册交互模块
            NIMInitManager.getInstance().init(true);
        }


    }

    /**
     * Replaced by a fresh, empty UserInfo each time onCreate runs in a process.
     */
    public static UserInfo userInfo;//登录信息


    /**
     * OCR
     */
    private void initAccessToken() {
        // On success the token string goes to setOcr_token. On error only the stack trace is
        // printed and the stored value is left as it was.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                sharedPreferenceutils.setOcr_token(token);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }


    /**
     * Returns a LoginInfo only when both the saved account and token are non-empty. The cache gets
     * the lowercased account, but LoginInfo keeps the stored case: "Alice" caches as "alice" and
     * logs in as "Alice".
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * NimUIKit.init runs first, and the location provider, the session, chat-room and contact
     * helpers, and the online-state provider are attached to it afterwards.
     */
    private void initUIKit() {
        // 初始化，传入UIKit配置
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        // 聊天室会话窗口定制初始化。
        ChatRoomSessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * The UIKit cache directory is the SDK cache directory plus "/app", for example
     * "<cacheDir>/app".
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }
}
