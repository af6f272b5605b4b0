/*
 * Grade input box whose check always passes when the field loses focus; the grade prompt appears
 * only when a caller invokes setError.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.util.AttributeSet;

public class GradeImageInputBox extends ImageInputBox {
    private static final String TAG = GradeImageInputBox.class.getSimpleName();

    public GradeImageInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean charVerification() {
        // There is no content check, so empty text passes too.
        return true;
    }

    @Override
    public void setError() {
        etMessage.setError("请选择年级");
    }

    @Override
    public void getFocus() {
        etMessage.requestFocus();
    }
}
