/*
 * Input field that shows a clear icon at its right end only while it holds text: a text watcher
 * toggles the icon after each change, and a touch released over the icon's area empties the field,
 * which in turn makes the watcher hide the icon.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带删除按钮的输入框：有文字时右侧显示删除图标，点击图标清空输入
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDelDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to the text, e.g. 20 px text gives a 24 px square; bounds are needed
        // because setCompoundDrawables draws with the drawable's own bounds.
        int size = (int) (getTextSize() * 1.2f);
        mDelDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDelVisible(s.length() > 0);
            }
        });
        setDelVisible(false);
    }

    private void setDelVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables set elsewhere are kept; only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? mDelDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起时落在删除图标区域内则清空文字
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mDelDrawable.getBounds().width()) {
            // Consumed so the release doesn't also reach the normal editing touch handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
