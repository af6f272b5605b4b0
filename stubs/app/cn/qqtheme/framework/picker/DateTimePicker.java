package cn.qqtheme.framework.picker;

// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DateTimePicker (no registry serves the library): the
// columns year, month, day, hour and minute in a dialog (stub.ui.DateColumns), within the date range and from the
// first time of day set; 确定 reports the values as two-digit strings (the year as four).

import android.app.Activity;

import java.util.Calendar;

import stub.ui.DateColumns;

public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private final DateColumns columns;
    private OnYearMonthDayTimePickListener listener;
    private int[] rangeStart = {2000, 1, 1};
    private int[] rangeEnd;

    /** mode: the callers pass 3, year, month and day with a 24-hour time, the only mode this stand-in has. */
    public DateTimePicker(Activity activity, int mode) {
        columns = new DateColumns(activity, new boolean[]{true, true, true, true, true, false});
        Calendar now = Calendar.getInstance();
        rangeEnd = new int[]{now.get(Calendar.YEAR) + 10, 12, 31};
    }

    public void setDateRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setDateRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setTimeRangeStart(int hour, int minute) {
        columns.setTimeStart(hour, minute);
    }

    /** Looks only. */
    public void setTopLineColor(int color) {
    }

    /** Looks only. */
    public void setLabelTextColor(int color) {
    }

    /** Looks only. */
    public void setDividerColor(int color) {
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        columns.setDateRange(rangeStart, rangeEnd);
        columns.show(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDateTimePicked(String.valueOf(columns.get(0)), DateColumns.pad(columns.get(1)),
                            DateColumns.pad(columns.get(2)), DateColumns.pad(columns.get(3)), DateColumns.pad(columns.get(4)));
                }
            }
        });
    }

    public void dismiss() {
        columns.dismiss();
    }
}
