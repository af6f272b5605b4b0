/*
 * Password input box: its check always succeeds after logging, and setError shows nothing, so
 * losing focus never marks this field.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 密码
 */
public class PasswordImageInputBox extends ImageInputBox {

    private static final String TAG = PasswordImageInputBox.class.getSimpleName();

    public PasswordImageInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean charVerification() {
        Log.d("ZCN","password");
        return true;
    }

    @Override
    public void setError() {

    }

    @Override
    public void getFocus() {
        // Requests focus only; unlike setComponentUse in the base class, it does not re-enable a
        // field that was declared non-editable.
        etMessage.requestFocus();
    }

}
