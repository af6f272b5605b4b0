/*
 * Builds a bottom-anchored dialog whose columns are filled by setColumn. setColumn copies the list
 * and checks a row clamped into it. A tap on a row stores its position before the row-pick
 * listener hears of it, so a listener that refills later columns already sees the new choice. 确定
 * dismisses the dialog before onConfirm runs, and getSelected and getSelectedText stay readable
 * afterwards.
 */
package stub.ui;

// Shared by the picker stand-ins (AndroidPicker's cn.qqtheme.framework.picker.* and Android-PickerView's
// com.bigkoo.pickerview.*): a dialog at the bottom of the screen with a bar holding 取消 and 确定 and a row of
// columns, each a single-choice ListView. The pickers fill the columns and read the rows picked.

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnsDialog {

    /** Told when a row of a column is tapped, so that linked columns can be refilled. */
    public interface OnRowPickListener {
        void onRowPicked(int column, int row);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final ListView[] columns;
    private final int[] selected;
    private final List<List<String>> items = new ArrayList<>();
    private OnRowPickListener rowPickListener;
    private Runnable onConfirm;
    private int textSizeSp = 16;

    public ColumnsDialog(Activity activity, int[] columnIds) {
        this.activity = activity;
        this.columns = new ListView[columnIds.length];
        this.selected = new int[columnIds.length];
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFEEEEEE);
        Button cancel = new Button(activity);
        cancel.setId(R.id.picker_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(activity);
        submit.setId(R.id.picker_submit);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
        View space = new View(activity);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columnIds.length; i++) {
            final int column = i;
            ListView list = new ListView(activity);
            list.setId(columnIds[i]);
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selected[column] = position;
                    if (rowPickListener != null) {
                        rowPickListener.onRowPicked(column, position);
                    }
                }
            });
            items.add(new ArrayList<String>());
            columns[i] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1f));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** Fills a column and checks a row in it (clamped into the column). */
    public void setColumn(int column, List<String> values, int selectedRow) {
        List<String> copy = values == null ? new ArrayList<String>() : new ArrayList<>(values);
        items.set(column, copy);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, copy) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                return view;
            }
        };
        columns[column].setAdapter(adapter);
        // The requested row is clamped into the column: with 5 rows, 7 gives 4 and -2 gives 0. An
        // empty column gets row 0 and no checked item.
        int row = copy.isEmpty() ? 0 : Math.max(0, Math.min(selectedRow, copy.size() - 1));
        selected[column] = row;
        if (!copy.isEmpty()) {
            columns[column].setItemChecked(row, true);
            columns[column].setSelection(row);
        }
    }

    public int getSelected(int column) {
        return selected[column];
    }

    /** The text of the checked row of a column, "" for an empty column. */
    public String getSelectedText(int column) {
        List<String> values = items.get(column);
        return values.isEmpty() ? "" : values.get(selected[column]);
    }

    public boolean isColumnEmpty(int column) {
        return items.get(column).isEmpty();
    }

    public void setOnRowPickListener(OnRowPickListener listener) {
        this.rowPickListener = listener;
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setTextSize(int sp) {
        this.textSizeSp = sp;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
