package com.cyvaza.education.live;

/**
 * Define a delegate to handle the creation of view holders and defines the
 * visibility of that delegate based on a specified position.
 * <p/>
 */
public interface TAdapterDelegate {

    boolean enabled(int position);

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    /**
     * Number of distinct view holder types this delegate can produce.
     */
    int getViewTypeCount();
}
