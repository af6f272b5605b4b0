/*
 * Phone-number input box: the focus-loss check always returns true, so the eleven-digit message
 * appears only when a caller invokes setError directly.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 手机号码输入框
 */
public class PhoneImageInputBox extends ImageInputBox {

    private static final String TAG = PhoneImageInputBox.class.getSimpleName();

    public PhoneImageInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean charVerification() {
     // Any text passes, even empty text.
     return true;
    }

    @Override
    public void setError() {
        etMessage.setError("请输入11位合理手机号码");
    }

    @Override
    public void getFocus() {
        etMessage.requestFocus();
    }
}
