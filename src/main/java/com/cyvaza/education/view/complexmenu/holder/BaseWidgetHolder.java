package com.cyvaza.education.view.complexmenu.holder;

import android.content.Context;
import android.view.View;

/**
 * 筛选菜单面板的基类: holds one panel view built by initView, which runs in the constructor so
 * that the panel can be filled right after construction.
 */
public abstract class BaseWidgetHolder<T> {

    protected Context mContext;
    protected View mRootView;

    public BaseWidgetHolder(Context context) {
        mContext = context;
        mRootView = initView();
    }

    /**
     * Builds the panel view.
     */
    public abstract View initView();

    /**
     * Shows the given data in the panel.
     */
    public abstract void refreshView(T data);

    public View getRootView() {
        return mRootView;
    }
}
