package com.yanzhenjie.recyclerview.swipe;

// Stand-in for SwipeRecyclerView's com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener (no registry serves the
// library): told when an item of a SwipeMenuRecyclerView is tapped, with its position in the app's adapter.

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
