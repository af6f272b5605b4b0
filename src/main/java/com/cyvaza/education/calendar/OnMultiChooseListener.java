package com.cyvaza.education.calendar;

import android.view.View;

/**
 * Receives the chosen view, its date and a boolean result for each choice.
 */
public interface OnMultiChooseListener {
	/**
	 * 日期选择
	 * @param view
	 * @param date
	 * @param result
	 */
    void onMultiChoose(View view, DateBean date, boolean result);
}
