package com.yanzhenjie.recyclerview.swipe.widget;

// Stand-in for SwipeRecyclerView's com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration (no registry
// serves the library): a one-pixel line of the given colour under each item of a vertical list.

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE = 1;
    private final Paint paint = new Paint();

    public DefaultItemDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, LINE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            canvas.drawRect(child.getLeft(), top, child.getRight(), top + LINE, paint);
        }
    }
}
