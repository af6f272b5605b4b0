/*
 * Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.util.NIMUtil.
 */
package com.netease.nimlib.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class NIMUtil {

    /** True in the app's own process (named after the package); an unknown process name counts as main. */
    public static boolean isMainProcess(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return name == null || name.equals(context.getPackageName());
    }
}
