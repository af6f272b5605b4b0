package com.cyvaza.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;

/**
 * 下拉刷新: wraps a list (its child in the layout). Pulling down while the list is at its top
 * draws a header out; letting go past the header's height starts a refresh, which calls the
 * listener and keeps the header ("正在刷新...") until finishRefreshing.
 */
public class RefreshableView extends LinearLayout {

    /** Told when the user pulls far enough and lets go. */
    public interface PullToRefreshListener {
        void onRefresh();
    }

    private static final int STATUS_PULL_TO_REFRESH = 0;
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_REFRESH_FINISHED = 3;

    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private PullToRefreshListener listener;
    private int status = STATUS_REFRESH_FINISHED;
    private float downY;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(getResources().getColor(R.color.grey));
        header.setText("下拉可以刷新");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(header, 0, params);
    }

    /**
     * @param id the caller's number for this list (one list per view here, so only kept by the caller)
     */
    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        this.listener = listener;
    }

    /** Ends the refresh: the header goes back out of sight. */
    public void finishRefreshing() {
        status = STATUS_REFRESH_FINISHED;
        setHeaderTop(-headerHeight);
        header.setText("下拉可以刷新");
    }

    private boolean listAtTop() {
        View list = getChildCount() > 1 ? getChildAt(1) : null;
        if (!(list instanceof AbsListView)) {
            return true;
        }
        AbsListView lv = (AbsListView) list;
        return lv.getChildCount() == 0
                || (lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (status != STATUS_REFRESHING && ev.getRawY() - downY > touchSlop && listAtTop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (status == STATUS_REFRESHING) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's way, so the header follows with some resistance.
                int distance = (int) Math.max(0, (ev.getRawY() - downY) / 2);
                setHeaderTop(distance - headerHeight);
                status = distance > headerHeight ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
                header.setText(status == STATUS_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉可以刷新");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == STATUS_RELEASE_TO_REFRESH) {
                    status = STATUS_REFRESHING;
                    setHeaderTop(0);
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    finishRefreshing();
                }
                break;
        }
        return true;
    }

    private void setHeaderTop(int top) {
        LayoutParams params = (LayoutParams) header.getLayoutParams();
        params.topMargin = top;
        header.setLayoutParams(params);
    }
}
