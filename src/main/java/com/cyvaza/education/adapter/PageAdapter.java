/*
 * Abstract contract for a paged view source: page count, a page view, and per-position content
 * filling.
 */
package com.cyvaza.education.adapter;

import android.view.View;

public abstract class PageAdapter {

    /**
     * 获得页面的个数
     */
    public abstract int getCount();


    public abstract View getView();


    public abstract void addContent(View view, int position);

}
