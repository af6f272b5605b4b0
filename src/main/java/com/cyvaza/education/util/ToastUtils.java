package com.cyvaza.education.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示工具。Reuses one Toast, so a new message replaces the one still showing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
