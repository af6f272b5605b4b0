/*
 * Stand-in for the NetEase IM demo's demo.NimSDKOptionConfig: the IM SDK's options, with its files kept
 * under the app's cache folder.
 */
package demo;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
