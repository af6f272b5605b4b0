/*
 * Verification-code input box: it accepts the trimmed text only when it is exactly six characters
 * long, and otherwise shows the six-digit prompt as the field's error.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

/**
 * 验证码
 */
public class CodeImageInputBox extends ImageInputBox {

    private static final String TAG = CodeImageInputBox.class.getSimpleName();

    public CodeImageInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean charVerification() {
        Log.d("ZCN","code");
        // Length is taken after trimming, so "12345 " counts as 5 and fails, while any six
        // characters pass, digits or not.
        int length =etMessage.getText().toString().trim().length();
        boolean go =true;
        if(length!=6){
            Log.d("ZCN","显示错误信息");
            go=false;
            setError();
        }
     return go;
    }

    @Override
    public void setError() {
        etMessage.setError("请输入6位验证码");
    }

    @Override
    public void getFocus() {
        etMessage.requestFocus();
    }

}
