/*
 * Rows are labelled with String.valueOf(item) alone. AndroidPicker shows getName() for items that
 * implement WheelItem, so such items may read differently in this stub.
 */
package cn.qqtheme.framework.picker;

// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.SinglePicker (no registry serves the library): one
// column of items in a dialog (stub.ui.ColumnsDialog); 确定 reports the index and the item picked.

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import stub.ui.ColumnsDialog;

import com.cyvaza.education.R;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private boolean canceledOnTouchOutside = true;
    private int textSize = 16;
    private OnItemPickListener<T> onItemPickListener;
    private ColumnsDialog dialog;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Looks only (the column is a plain list). */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** Looks only. */
    public void setUseWeight(boolean useWeight) {
    }

    /** Looks only. */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void show() {
        final ColumnsDialog columns = new ColumnsDialog(activity, new int[]{R.id.picker_items});
        columns.setTextSize(textSize);
        columns.setCanceledOnTouchOutside(canceledOnTouchOutside);
        List<String> names = new ArrayList<>();
        for (T item : items) {
            names.add(String.valueOf(item));
        }
        columns.setColumn(0, names, selectedIndex);
        columns.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (items.isEmpty()) {
                    return;
                }
                selectedIndex = columns.getSelected(0);
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                }
            }
        });
        dialog = columns;
        columns.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
