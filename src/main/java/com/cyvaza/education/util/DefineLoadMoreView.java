/*
 * The row is built in code: a hidden spinner, then a grey message, centred across the list width.
 * The list calls onLoading when a page starts loading and onLoadFinish when it ends; each sets the
 * spinner's visibility and the message.
 */
package com.cyvaza.education.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 加载更多的底部视图: the footer of a SwipeMenuRecyclerView that shows its load-more state — a
 * spinner with "正在加载..." while loading, "暂时没有数据" after a load that found nothing,
 * "没有更多数据了" when nothing more will come, and an empty line in between.
 */
public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;

    public DefineLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        // 12dp in pixels. It is the row's top and bottom padding and the gap before the message,
        // and doubled it gives the spinner's side (24dp square).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        int size = padding * 2;
        addView(mProgressBar, new LayoutParams(size, size));
        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(getResources().getColor(R.color.grey));
        mTvMessage.setPadding(padding, 0, 0, 0);
        addView(mTvMessage);
        // The spinner shows only between onLoading and onLoadFinish.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMessage.setText("正在加载...");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        mProgressBar.setVisibility(View.GONE);
        // dataEmpty is checked first, so an empty load shows "暂时没有数据" even when hasMore is true.
        if (dataEmpty) {
            mTvMessage.setText("暂时没有数据");
        } else if (!hasMore) {
            mTvMessage.setText("没有更多数据了");
        } else {
            // While more pages can come, the padded row stays on screen with no text.
            mTvMessage.setText("");
        }
    }
}
