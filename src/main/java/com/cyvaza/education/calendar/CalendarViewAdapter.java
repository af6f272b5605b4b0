/*
 * Single callback taking a View and a DateBean and returning an array of TextViews.
 */
package com.cyvaza.education.calendar;

import android.view.View;
import android.widget.TextView;

public interface CalendarViewAdapter {
	TextView[] convertView(View view, DateBean date);
}
