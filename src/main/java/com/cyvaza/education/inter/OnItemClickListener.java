package com.cyvaza.education.inter;

import android.view.View;

/**
 * Row click callback of the app's list adapters: the tapped row's view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
