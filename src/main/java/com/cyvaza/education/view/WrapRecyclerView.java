/*
 * Puts a list of header views before another adapter's rows by wrapping that adapter: positions
 * below the header count are headers, the rest are shifted down by that count, and the wrapped
 * adapter's change notices are passed on with the same shift. The header list is shared by the
 * view and its wrapper, so a header added later appears after a full refresh.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部的RecyclerView: the header views scroll above the adapter's rows. Headers may be
 * added before or after setAdapter; each adapter set later is wrapped so that its positions
 * start after the headers.
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private HeaderAdapter mWrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // The old adapter's notices would otherwise keep reaching a wrapper that is no longer
            // shown.
            mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        }
        mWrapAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * Header i has view type HEADER_TYPE + i; rows keep the wrapped adapter's own types.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Header types run up from Integer.MIN_VALUE, so the wrapped adapter's types must stay out
         * of MIN_VALUE .. MIN_VALUE plus the header count minus one.
         */
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        private final Adapter mAdapter;
        private AdapterDataObserver mObserver;

        HeaderAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With two headers, a change at row 0 of the wrapped adapter is announced at
                    // position 2.
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is announced as a full refresh rather than a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return HEADER_TYPE + position;
            }
            return mAdapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Subtraction overflows for the wrapped adapter's types: type 5 gives 5 - MIN_VALUE,
            // which wraps to a negative number, and type -1 gives Integer.MAX_VALUE, so both fail
            // the range check and go to the wrapped adapter.
            int index = viewType - HEADER_TYPE;
            if (index >= 0 && index < mHeaderViews.size()) {
                View header = mHeaderViews.get(index);
                // A header found inside another inflated layout must leave that parent first.
                if (header.getParent() instanceof ViewGroup && header.getParent() != WrapRecyclerView.this) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                ViewHolder holder = new ViewHolder(header) {
                };
                // Each header is a single view instance, so its holder is kept out of the recycled
                // pool.
                holder.setIsRecyclable(false);
                return holder;
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Headers need no binding; rows are bound with their position in the wrapped adapter.
            if (position >= mHeaderViews.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount();
        }
    }
}
