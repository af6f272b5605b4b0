/*
 * Selection types other than 1 act here as single selection, where each tap replaces the marked
 * day. In CosmoCalendar, type 2 marks the range between two taps and type 3 allows no marking.
 */
package com.applikeysolutions.cosmocalendar.view;

// Stand-in for CosmoCalendar's com.applikeysolutions.cosmocalendar.view.CalendarView (no registry serves the
// library): a month of days under its title, with ‹ and › to the month before and after. Tapping a day marks it:
// with selection type 1 each tap toggles a day (several may be marked), with any other type the day tapped is the
// one marked.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final LinearLayout days;
    private final Calendar month = Calendar.getInstance();
    private final List<Calendar> selected = new ArrayList<>();
    private int selectionType;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context);
        prev.setId(R.id.calendar_prev);
        prev.setText("‹");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        title = new TextView(context);
        title.setId(R.id.calendar_title);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setId(R.id.calendar_next);
        next.setText("›");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        header.addView(prev);
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(name), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        days = new LinearLayout(context);
        days.setId(R.id.calendar_days);
        days.setOrientation(VERTICAL);
        addView(days, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    /** Looks only: months are turned with ‹ and › either way. */
    public void setCalendarOrientation(int orientation) {
    }

    /** 1: each tap toggles a day, several may be marked; otherwise the day tapped is the one marked. */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        selected.clear();
        showMonth();
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        return cell;
    }

    private void showMonth() {
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        days.removeAllViews();
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < offset + count; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                days.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (i < offset) {
                row.addView(cell(""), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                continue;
            }
            final Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, i - offset + 1);
            TextView cell = cell(String.valueOf(i - offset + 1));
            boolean marked = indexOf(day) >= 0;
            cell.setBackgroundColor(marked ? 0xFF1AAD19 : Color.TRANSPARENT);
            cell.setTextColor(marked ? Color.WHITE : Color.BLACK);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tap(day);
                }
            });
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            while (row.getChildCount() < 7) {
                row.addView(cell(""), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private void tap(Calendar day) {
        int index = indexOf(day);
        if (selectionType == 1) {
            if (index >= 0) {
                selected.remove(index);
            } else {
                selected.add(day);
            }
        } else {
            selected.clear();
            selected.add(day);
        }
        showMonth();
    }

    private int indexOf(Calendar day) {
        for (int i = 0; i < selected.size(); i++) {
            Calendar c = selected.get(i);
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }
}
