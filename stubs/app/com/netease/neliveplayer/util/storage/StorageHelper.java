/*
 * Stand-in for the NetEase live player SDK's storage helper: whether files can be written (the shared
 * storage is mounted).
 */
package com.netease.neliveplayer.util.storage;

import android.os.Environment;

public class StorageHelper {
    private static final StorageHelper INSTANCE = new StorageHelper();

    public static StorageHelper getInstance() {
        return INSTANCE;
    }

    public boolean checkWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
