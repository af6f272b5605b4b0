package com.cyvaza.education.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvaza.education.R;

/**
 * The rating and comment dialog of a class or a series: stars with their score ("N分"), a text and a
 * submit button. The screen that builds it listens to the stars and to tv_submit itself.
 */
public class BroadcastDialog {

    public static class Builder {
        public BaseRatingBar baseratingbar_main;
        public TextView tv_score;
        public TextView tv_submit;
        public EditText et_comment;
        private final Dialog dialog;

        public Builder(Activity activity) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_broadcast_comment, null);
            baseratingbar_main = (BaseRatingBar) view.findViewById(R.id.baseratingbar_main);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            tv_submit = (TextView) view.findViewById(R.id.tv_submit);
            et_comment = (EditText) view.findViewById(R.id.et_comment);
            // One star to start with, as the screens send "1" until the stars are moved.
            baseratingbar_main.setRating(1);
            tv_score.setText("1分");
            dialog = new Dialog(activity, R.style.LiveCommentDialog);
            dialog.setContentView(view);
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
