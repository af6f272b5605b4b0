package com.cyvaza.education.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain prompt dialogs.
 */
public class AlertDialogUtils {

    /**
     * Shows a prompt with an icon, a title, a message and two buttons (left and right); both
     * buttons just close it. cancelable says whether Back or a tap outside closes it too.
     */
    public AlertDialog dialogShow2(Context context, int iconRes, String title, String message, String leftText, String rightText,
                                   boolean cancelable) {
        DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(leftText, close)
                .setPositiveButton(rightText, close)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
