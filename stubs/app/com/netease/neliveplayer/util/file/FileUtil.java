/*
 * Stand-in for the NetEase live player SDK's file helper: the size of a file or of a folder's files.
 */
package com.netease.neliveplayer.util.file;

import java.io.File;

public class FileUtil {
    public static long getSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) size += getSize(c);
        return size;
    }
}
