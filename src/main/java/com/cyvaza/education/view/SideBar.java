/*
 * Vertical letter index drawn in equal slots, one per letter: a touch's height picks a slot, and
 * each change of slot is sent to the listener and shown in the optional pop-up text view; release
 * or cancel clears the choice and hides it. The chosen slot is drawn in the highlight colour until
 * then.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 城市列表右侧的字母索引条：按下或滑动到某个字母时通知监听者，并在中间的提示框里显示该字母
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private ArrayList<String> letters = new ArrayList<>();
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    /** 设置索引字母（列表里出现的首字母） */
    public void setIndexText(ArrayList<String> indexText) {
        letters = indexText;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        // Each letter gets an equal slice of the height and text at 70% of it; the baseline sits
        // 20% of a slice above the slice's bottom.
        float singleHeight = (float) getHeight() / letters.size();
        paint.setAntiAlias(true);
        paint.setTextSize(singleHeight * 0.7f);
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#57BCA8") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(letters.get(i)) / 2f;
            canvas.drawText(letters.get(i), x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // The touch height maps to a slot, e.g. y 130 on a 520 px bar with 26 letters gives 130 /
        // 520 * 26 = 6.5, so index 6.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Fires only when the slot changes, so dragging within one letter doesn't repeat
                // the callback; a finger above or below the bar gives an index out of range and is
                // ignored.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(letters.get(index));
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Redraws on every event so the highlight follows the choice, or disappears once choose is
        // back at -1.
        invalidate();
        return true;
    }
}
