package stub.ui;

// Shared by the date picker stand-ins (AndroidPicker's DateTimePicker and Android-PickerView's TimePickerView):
// the columns year, month, day, hour, minute and second (those asked for) in a ColumnsDialog. The date is kept
// between a first and a last day, the time of day between a first and a last time; a column's rows follow the
// rows picked in the columns before it (the days of the month picked, the months left in the last year, ...).

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.cyvaza.education.R;

public class DateColumns {

    private static final int[] IDS = {R.id.picker_year, R.id.picker_month, R.id.picker_day,
            R.id.picker_hour, R.id.picker_minute, R.id.picker_seconds};

    private final Activity activity;
    private final boolean[] shown;
    /** year, month (1-12), day, hour, minute, second */
    private final int[] value = new int[6];
    private final int[] start = {1900, 1, 1, 0, 0, 0};
    private final int[] end = {2100, 12, 31, 23, 59, 59};
    private final int[] columnOf = new int[6];
    private ColumnsDialog dialog;
    private boolean canceledOnTouchOutside = true;

    public DateColumns(Activity activity, boolean[] shown) {
        this.activity = activity;
        this.shown = shown.clone();
        setValue(Calendar.getInstance());
    }

    public void setDateRange(int[] first, int[] last) {
        System.arraycopy(first, 0, start, 0, 3);
        System.arraycopy(last, 0, end, 0, 3);
        // A last day before the first leaves the first day only.
        if (compare(end, start, 0) < 0) {
            System.arraycopy(start, 0, end, 0, 3);
        }
    }

    public void setTimeStart(int hour, int minute) {
        start[3] = hour;
        start[4] = minute;
        start[5] = 0;
    }

    public void setValue(Calendar calendar) {
        value[0] = calendar.get(Calendar.YEAR);
        value[1] = calendar.get(Calendar.MONTH) + 1;
        value[2] = calendar.get(Calendar.DAY_OF_MONTH);
        value[3] = calendar.get(Calendar.HOUR_OF_DAY);
        value[4] = calendar.get(Calendar.MINUTE);
        value[5] = calendar.get(Calendar.SECOND);
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
    }

    /** The value of a field: 0 year, 1 month (1-12), 2 day, 3 hour, 4 minute, 5 second. */
    public int get(int field) {
        return value[field];
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
        return calendar;
    }

    /** Shows the dialog; onConfirm runs after 确定 with the values picked. */
    public void show(final Runnable onConfirm) {
        int count = 0;
        for (int i = 0; i < 6; i++) {
            if (shown[i]) {
                columnOf[i] = count++;
            } else {
                columnOf[i] = -1;
            }
        }
        int[] ids = new int[count];
        for (int i = 0; i < 6; i++) {
            if (shown[i]) {
                ids[columnOf[i]] = IDS[i];
            }
        }
        final ColumnsDialog columns = new ColumnsDialog(activity, ids);
        columns.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog = columns;
        refill(columns, 0);
        columns.setOnRowPickListener(new ColumnsDialog.OnRowPickListener() {
            @Override
            public void onRowPicked(int column, int row) {
                for (int field = 0; field < 6; field++) {
                    if (columnOf[field] == column) {
                        value[field] = low(field) + row;
                        refill(columns, field + 1);
                        return;
                    }
                }
            }
        });
        columns.setOnConfirm(onConfirm);
        columns.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Clamps the fields from the given one on and fills their columns. */
    private void refill(ColumnsDialog columns, int from) {
        for (int field = from; field < 6; field++) {
            int low = low(field);
            int high = Math.max(low, high(field));
            value[field] = Math.max(low, Math.min(high, value[field]));
            if (columnOf[field] >= 0) {
                List<String> rows = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    rows.add(field == 0 ? String.valueOf(v) : pad(v));
                }
                columns.setColumn(columnOf[field], rows, value[field] - low);
            }
        }
    }

    private int low(int field) {
        int group = field < 3 ? 0 : 3;
        return compare(value, start, group, field) == 0 ? start[field] : (field == 1 || field == 2 ? 1 : 0);
    }

    private int high(int field) {
        int group = field < 3 ? 0 : 3;
        if (compare(value, end, group, field) == 0) {
            return field == 2 ? Math.min(end[2], daysInMonth()) : end[field];
        }
        switch (field) {
            case 0:
                return 2100;
            case 1:
                return 12;
            case 2:
                return daysInMonth();
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value[0], value[1] - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Compares the date parts (0..2) of two field arrays. */
    private static int compare(int[] a, int[] b, int group) {
        return compare(a, b, group, group + 3);
    }

    /** Compares the fields from group up to (not including) until. */
    private static int compare(int[] a, int[] b, int group, int until) {
        for (int i = group; i < until; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    public static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
