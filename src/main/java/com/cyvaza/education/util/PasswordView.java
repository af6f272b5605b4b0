/*
 * An EditText for numbers whose onDraw never calls super, so its text and cursor are replaced by
 * the box outlines and a dot for each typed character. A length filter caps the text at six
 * characters. A TextWatcher calls the registered listener whenever a change leaves exactly six,
 * and getStrPassword reads the typed text.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 六位支付密码输入框: digits only, drawn as six boxes with a dot for each digit typed. When the
 * sixth digit is in, the finish listener is called.
 */
public class PasswordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordInputFinish mOnPasswordInputFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length can reach six but never go past it, so the check in afterTextChanged can only
        // meet six at the end of an input.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(2);
        mBoxPaint.setColor(Color.GRAY);
        mDotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, e.g. deleting the last digit
                // and typing it again calls it a second time; with no listener set, nothing
                // happens.
                if (s.length() == PASSWORD_LENGTH && mOnPasswordInputFinish != null) {
                    mOnPasswordInputFinish.inputFinish();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes and dots replace the text, which is never drawn. They ignore the field's scroll
        // (gravity center scrolls it), so the canvas is moved back by it.
        canvas.translate(getScrollX(), getScrollY());
        // For example, a 600 by 100 pixel view gives 100 pixel boxes, and each dot has radius
        // min(100, 100) / 8 = 12.5 at the box's centre.
        float boxWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            float left = i * boxWidth;
            // The 1 pixel inset keeps the outer half of the 2 pixel stroke inside the view and
            // leaves 2 pixels between neighbouring boxes.
            canvas.drawRect(left + 1, 1, left + boxWidth - 1, height - 1, mBoxPaint);
            if (i < typed) {
                canvas.drawCircle(left + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }

    public String getStrPassword() {
        // Gives an empty string rather than null when there is no text.
        return getText() == null ? "" : getText().toString();
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        mOnPasswordInputFinish = onPasswordInputFinish;
    }

    /**
     * 密码输入完成的回调
     */
    public interface OnPasswordInputFinish {
        void inputFinish();
    }
}
