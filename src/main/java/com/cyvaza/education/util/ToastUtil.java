package com.cyvaza.education.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts of a message.
 */
public class ToastUtil {

    public static void getShortToastByString(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void getLongToastByString(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Tells that a required field was left empty, e.g. "标题" -> "标题不能为空".
     */
    public static void getToastNoNullString(Context context, String name) {
        Toast.makeText(context, name + "不能为空", Toast.LENGTH_SHORT).show();
    }
}
