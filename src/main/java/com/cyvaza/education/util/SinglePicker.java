package com.cyvaza.education.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvaza.education.R;

import java.util.List;

/**
 * 单项选择器: a bottom sheet with "取消" / "确定" over a one-column list of the items. A tap on a
 * row selects it; "确定" closes the sheet and reports the selected index and item.
 */
public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private final Dialog dialog;
    private final ListView listView;
    private int selectedIndex = 0;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
        dialog = new Dialog(activity, R.style.SingleChoiceDialogStyle);
        View view = View.inflate(activity, R.layout.dialog_single_picker, null);
        listView = (ListView) view.findViewById(R.id.lv_picker);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
            }
        });
        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemPickListener != null && selectedIndex >= 0 && selectedIndex < SinglePicker.this.items.size()) {
                    onItemPickListener.onItemPicked(selectedIndex, SinglePicker.this.items.get(selectedIndex));
                }
            }
        });
        dialog.setContentView(view);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Wheel pickers may wrap from the last item to the first; this list has fixed ends either
     * way, so there is nothing to switch.
     */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /**
     * With weight (the default) the list takes the whole width, else only what its rows need.
     */
    public void setUseWeight(boolean useWeight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
        lp.width = useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.weight = useWeight ? 1 : 0;
        listView.setLayoutParams(lp);
    }

    /**
     * Padding around the list, in dp: left and right, top and bottom.
     */
    public void setContentPadding(int leftRight, int topBottom) {
        int lr = dp(leftRight);
        int tb = dp(topBottom);
        listView.setPadding(lr, tb, lr, tb);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        listView.setAdapter(new ArrayAdapter<T>(activity, android.R.layout.simple_list_item_single_choice, items));
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            listView.setItemChecked(selectedIndex, true);
            listView.setSelection(selectedIndex);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
