/*
 * Measures and empties the app's cache folders. getTotalCacheSize adds up the file lengths under
 * the internal cache folder, and under the external one while storage is mounted, then turns the
 * total into text with getFormatSize. clearAllCache walks the same folders depth first and deletes
 * what is inside them.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The size of the app's caches (the internal cache folder and, when storage is mounted, the external one),
 * and clearing them.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external folder counts only while storage is mounted; a null folder from
        // getExternalCacheDir adds 0 in getFolderSize.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A plain file lists no children, so the recursion stops there and the caller deletes it.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete does not remove a directory that still has
            // contents.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * A null or missing path counts as 0, and so does a folder whose listing fails.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Bytes as "0B", "12.50KB", "3.20MB" or "1.05GB". */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            // Fractions are cut off here, e.g. 512.7 becomes "512B".
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = -1;
        // Divides until the value is below 1024 or the unit is TB. For example, 1572864 becomes
        // 1536 KB, then 1.5, giving "1.50MB"; anything larger than that stays in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.2f%s", size, units[unit]);
    }
}
