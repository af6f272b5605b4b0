package com.bigkoo.pickerview;

// Stand-in for Android-PickerView's com.bigkoo.pickerview.TimePickerView (no registry serves the library): a dialog
// (stub.ui.DateColumns) with the columns setType asks for (year, month, day, hour, minute, second), starting at
// setDate and kept within setRangDate; 确定 reports the date picked and the view passed to show(View).

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

import stub.ui.DateColumns;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar rangeStart;
        private Calendar rangeEnd;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Looks only: the rows are plain numbers. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /** Looks only. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Looks only. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** Looks only. */
        public Builder setSubCalSize(int size) {
            return this;
        }

        /** Looks only. */
        public Builder setTitleSize(int size) {
            return this;
        }

        /** Looks only. */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.rangeStart = start;
            this.rangeEnd = end;
            return this;
        }

        /** The picker is always shown as a dialog; a null decor view (the callers' value) means just that. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        show(null);
    }

    public void show(final View v) {
        final DateColumns columns = new DateColumns((Activity) builder.context, builder.type);
        if (builder.rangeStart != null && builder.rangeEnd != null) {
            columns.setDateRange(fields(builder.rangeStart), fields(builder.rangeEnd));
        }
        if (builder.date != null) {
            columns.setValue(builder.date);
        }
        columns.show(new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(columns.getCalendar().getTime(), v);
                }
            }
        });
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
