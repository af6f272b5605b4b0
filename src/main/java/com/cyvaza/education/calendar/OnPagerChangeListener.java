package com.cyvaza.education.calendar;

/**
 * 页面切换回掉接口
 */
public interface OnPagerChangeListener {
	/**
	 * 页面切换后调用
	 * @param position
	 */
    void onPagerChanged(int[] position);
}
