/*
 * Setting an adapter wraps the app's adapter in a WrapAdapter, and its change notices are passed
 * on to that wrapper, so positions match the app's own up to the first footer. Footers fill the
 * positions after the app's items, each with its own view type counting down from FOOTER_TYPE:
 * with 5 items and 2 footers, positions 5 and 6 get types -1000 and -1001, which
 * onCreateViewHolder turns back into footer indexes 0 and 1. The loading flag blocks a second
 * load-more call until loadMoreFinish clears it, and hasMore keeps the end quiet once it is false.
 */
package com.yanzhenjie.recyclerview.swipe;

// Stand-in for SwipeRecyclerView's com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView (no registry serves the
// library): a RecyclerView that shows footer views after the app's items, reports item taps to a
// SwipeItemClickListener, and loads more: when the list is scrolled (or dragged) to its end while more is to come,
// it tells the LoadMoreView it is loading and asks the LoadMoreListener for more, until loadMoreFinish. There are
// no swipe menus (the app makes none).

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    /** Asked for more items when the list reaches its end. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /** Shows the load-more state (usually the footer view itself). */
    public interface LoadMoreView {
        /** More is being loaded. */
        void onLoading();

        /** Loading ended: whether the last load found nothing, and whether more may come. */
        void onLoadFinish(boolean dataEmpty, boolean hasMore);
    }

    private static final int FOOTER_TYPE = -1000;

    private final List<View> footers = new ArrayList<>();
    private final int touchSlop;
    private SwipeItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private boolean loading;
    private boolean hasMore = true;
    private float downY;
    private Adapter appAdapter;
    private final AdapterDataObserver forward = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            getAdapter().notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            getAdapter().notifyDataSetChanged();
        }
    };

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setLoadMoreView(LoadMoreView view) {
        this.loadMoreView = view;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Loading is over: dataEmpty tells the last load found nothing, hasMore that the end may load again. */
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        this.loading = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) {
            loadMoreView.onLoadFinish(dataEmpty, hasMore);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (appAdapter != null) {
            appAdapter.unregisterAdapterDataObserver(forward);
        }
        appAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(forward);
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreAtEnd();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A drag towards the end of a list that is already there (or too short to scroll).
                if (downY - event.getY() > touchSlop) {
                    loadMoreAtEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void loadMoreAtEnd() {
        if (loadMoreListener == null || loading || !hasMore || appAdapter == null || appAdapter.getItemCount() == 0) {
            return;
        }
        if (canScrollVertically(1)) {
            return;
        }
        loading = true;
        if (loadMoreView != null) {
            loadMoreView.onLoading();
        }
        loadMoreListener.onLoadMore();
    }

    /** The app's adapter followed by the footer views. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        private boolean isFooter(int position) {
            return position >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return FOOTER_TYPE - (position - inner.getItemCount());
            }
            return inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? NO_ID : inner.getItemId(position);
        }

        @SuppressWarnings("unchecked")
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int footer = FOOTER_TYPE - viewType;
            if (footer >= 0 && footer < footers.size()) {
                View view = footers.get(footer);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(view) {
                };
            }
            final ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (itemClickListener != null && position != NO_POSITION) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!footers.contains(holder.itemView)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFooter(position) ? grid.getSpanCount() : spans.getSpanSize(position);
                    }
                });
            }
        }
    }
}
