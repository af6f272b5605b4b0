package com.cyvaza.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvaza.education.R;

/**
 * The green bar under a row of tabs: one slot per tab, it sits under the current tab and follows the
 * pager while it is dragged.
 */
public class CursorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int counts = 1;
    private int index;
    private float offset;

    public CursorView(Context context) {
        this(context, null);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.system_green));
    }

    /** The number of tabs the bar moves between. */
    public void setCounts(int counts) {
        this.counts = Math.max(1, counts);
        invalidate();
    }

    /** The page and the part of the way to the next page the pager has moved (0..1). */
    public void setXY(int index, float offset) {
        this.index = index;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) counts;
        float left = (index + offset) * slot + slot / 4;
        canvas.drawRect(left, 0, left + slot / 2, getHeight(), paint);
    }
}
