/*
 * Stand-in for the NetEase live player SDK's storage paths: the folder of a storage kind under the app's
 * files folder (made when missing), or null without a context.
 */
package com.netease.neliveplayer.util.storage;

import android.content.Context;

import com.netease.neliveplayer.NELivePlayerConfig;

import java.io.File;

public class StoragePaths {
    public static String getPath(StorageType type) {
        Context c = NELivePlayerConfig.getContext();
        if (c == null) return null;
        File dir = new File(c.getFilesDir(), type.folder);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir.getAbsolutePath() + "/";
    }
}
