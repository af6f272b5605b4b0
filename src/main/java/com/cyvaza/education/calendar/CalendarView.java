/*
 * Builds one page per month between the start and end months, with every page created on demand by
 * MonthAdapter. Each page is a Sunday-first grid of TextViews, and each day cell's enabled and
 * selected states come from the disable range and the multi-date list. The setters only store
 * parsed dates, so init() must be called after them to rebuild the pages. A static adapter
 * reference lets other code call notifyDataSetChanged on the calendar that is on screen, and
 * attach and detach keep that reference pointing at a live calendar.
 */
package com.cyvaza.education.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A pager of month pages between a start and an end month ("yyyy.M"). Days outside the enabled range
 * ("yyyy.M.d") are greyed, and the days of the multi-date list ("yyyy.M.d") are marked. Paging tells the
 * OnPagerChangeListener the shown {year, month}.
 */
public class CalendarView extends ViewPager {
    /**
     * Labels for the header row, starting on Sunday to match the offset that monthView measures
     * from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /** The adapter of the attached calendar last built by init(); notifyDataSetChanged() redraws the marks. */
    public static PagerAdapter calendarPagerAdapter;

    /** Takes the detached calendar's place, so a reply that arrives later notifies nothing. */
    private static final PagerAdapter DETACHED = new PagerAdapter() {
        // Reporting zero pages means that notifyDataSetChanged on this adapter has nothing to
        // redraw.
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return false;
        }
    };

    /**
     * These defaults have two elements, and index and month read only the year and month.
     */
    private int[] startDate = {1970, 1};
    private int[] endDate = {2100, 12};
    /**
     * A null bound leaves that side of the enabled range open.
     */
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initDate;
    private final List<int[]> multiDates = new ArrayList<>();
    private OnPagerChangeListener pagerChangeListener;
    private int count;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the shared reference when this calendar comes back on screen, as long as no
        // other calendar holds it.
        if ((calendarPagerAdapter == null || calendarPagerAdapter == DETACHED) && getAdapter() instanceof MonthAdapter) {
            calendarPagerAdapter = getAdapter();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the calendar that owns the shared reference clears it, so detaching a different
        // calendar leaves the live one in place.
        if (calendarPagerAdapter != null && calendarPagerAdapter == getAdapter()) {
            calendarPagerAdapter = DETACHED;
        }
        super.onDetachedFromWindow();
    }

    public CalendarView setStartEndDate(String start, String end) {
        startDate = parse(start);
        endDate = parse(end);
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = parse(start);
        disableEnd = parse(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = parse(date);
        return this;
    }

    public CalendarView setMultiDate(List<String> dates) {
        multiDates.clear();
        for (String d : dates) {
            multiDates.add(parse(d));
        }
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    /** Builds the pages and shows the init month (the first month when it is outside the range). */
    public void init() {
        // With start 2018.3 and end 2018.5, index gives 0*12 + 5 - 3 = 2, so there are 3 pages. An
        // end before the start still produces one page.
        count = Math.max(1, index(endDate) + 1);
        calendarPagerAdapter = new MonthAdapter();
        setAdapter(calendarPagerAdapter);
        // Removes the listener from any earlier init() so that repeated calls don't report each
        // page twice.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    pagerChangeListener.onPagerChanged(month(position));
                }
            }
        });
        int at = initDate == null ? 0 : index(initDate);
        // If the init date falls before the start or after the end, the calendar opens on page 0.
        setCurrentItem(at < 0 || at >= count ? 0 : at, false);
    }

    public void lastMonth() {
        // ViewPager clamps the index, so on the first or last page this does nothing.
        setCurrentItem(getCurrentItem() - 1);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1);
    }

    /** "2018.3", "2018.03.05" or "2018.3.05 08:12:00" as {year, month, day}; a missing part is 1. */
    private static int[] parse(String date) {
        // Splits on any run of non-digits, so "2018.3.05 08:12:00" becomes 2018, 3, 05, 08, ...
        // and only the first three parts are read. A string that begins with a non-digit gives an
        // empty first part, and parseInt throws on it.
        String[] parts = date.trim().split("\\D+");
        int[] out = {1970, 1, 1};
        for (int i = 0; i < parts.length && i < 3; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private int index(int[] date) {
        // Counts months from the start month. With start 2018.3, the date 2019.1 gives 12 + 1 - 3
        // = 10.
        return (date[0] - startDate[0]) * 12 + date[1] - startDate[1];
    }

    private int[] month(int position) {
        // This is the inverse of index. With start 2018.3 and position 10, the sum is 24216 + 3 -
        // 1 + 10 = 24228, which becomes {2019, 0 + 1}, that is 2019.1.
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            // Compares year, then month, then day, so both arrays must have three elements, as
            // parse always returns.
            if (a[i] != b[i]) return a[i] < b[i] ? -1 : 1;
        }
        return 0;
    }

    private boolean marked(int[] day) {
        for (int[] d : multiDates) {
            if (compare(d, day) == 0) return true;
        }
        return false;
    }

    private boolean enabled(int[] day) {
        // Both bounds are inclusive.
        return (disableStart == null || compare(day, disableStart) >= 0) && (disableEnd == null || compare(day, disableEnd) <= 0);
    }

    /** One month: the week-day row, then a row per week; each day's tag is "yyyy.M.d". */
    private View monthView(int[] ym) {
        Context ctx = getContext();
        LinearLayout page = new LinearLayout(ctx);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setTag(ym[0] + "." + ym[1]);
        LinearLayout row = newRow(page);
        for (String w : WEEK) {
            cell(row, w);
        }
        Calendar c = Calendar.getInstance();
        // clear() stops the current time of day from carrying over into the date being built.
        c.clear();
        c.set(ym[0], ym[1] - 1, 1);
        // For 2018.3 the 1st falls on a Thursday, so DAY_OF_WEEK is 5 and offset is 4, giving four
        // blank cells before day 1.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        row = newRow(page);
        for (int i = 0; i < offset; i++) {
            cell(row, "");
        }
        for (int d = 1; d <= days; d++) {
            // A new week row starts each time a day falls in the Sunday column. The first day is
            // the exception because it already has its row.
            if ((offset + d - 1) % 7 == 0 && d > 1) {
                row = newRow(page);
            }
            int[] day = {ym[0], ym[1], d};
            TextView tv = cell(row, String.valueOf(d));
            // The tag has no zero padding, so the 5th of March 2018 is "2018.3.5".
            tv.setTag(ym[0] + "." + ym[1] + "." + d);
            tv.setBackgroundResource(R.drawable.calendar_day_bg);
            // The enabled and selected states drive the day drawable and the color state list set
            // in cell().
            tv.setEnabled(enabled(day));
            tv.setSelected(marked(day));
        }
        // Pads the last week to seven cells. With 2018.3, (4 + 31) % 7 is 0, so no padding is
        // added. A remainder of 2 would add five blank cells.
        for (int i = (offset + days) % 7; i > 0 && i < 7; i++) {
            cell(row, "");
        }
        return page;
    }

    private LinearLayout newRow(LinearLayout page) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Rows share the page height equally, and the week-day header row counts as one of them.
        page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColorStateList(R.color.calendar_day_text));
        // Cells share the row width equally, seven per row.
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page is built fresh from the current dates and marks.
            View page = monthView(month(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt on every change so new marks show. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
