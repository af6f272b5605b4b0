/*
 * Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.NIMClient (the IM service can't be had here):
 * keeps the account that is logged in (the one saved from an earlier run, given to init, or the one the
 * login screen logs in with) and the notification switch.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static Context context;
    private static SDKOptions options;
    private static LoginInfo loginInfo;
    private static boolean notification;

    /** A non-null loginInfo logs that account in at once (the saved login of an earlier run). */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext();
        options = sdkOptions;
        loginInfo = info;
    }

    public static void login(LoginInfo info) {
        loginInfo = info;
    }

    /** The logged-in account, or null. */
    public static LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }
}
