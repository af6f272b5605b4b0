/*
 * Writes debug and error lines to Android's log under the given tag.
 */
package com.cyvaza.education.util;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLogUtils {

    public static void d(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
