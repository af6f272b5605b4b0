/*
 * A new ColumnsDialog is built from the provider and the stored indices on each show, and the
 * indices change only when 确定 is pressed. AndroidPicker's LinkagePicker instead updates them as
 * its wheels turn, so here the getSelected…Index getters keep the old rows while the dialog is
 * open and after it is cancelled.
 */
package cn.qqtheme.framework.picker;

// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.LinkagePicker (no registry serves the library): two or
// three linked columns in a dialog (stub.ui.ColumnsDialog). The DataProvider fills the first column, and the
// second and third follow the rows picked before them; 确定 reports the names picked.

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import stub.ui.ColumnsDialog;

import com.cyvaza.education.R;

public class LinkagePicker<Fst, Snd, Trd> {

    /** Gives the rows of each column; the second and third depend on the rows picked before them. */
    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    /** Told the names picked; third is null when the picker has two columns. */
    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    private final Activity activity;
    private final DataProvider provider;
    private OnStringPickListener onStringPickListener;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private boolean canceledOnTouchOutside = true;
    private ColumnsDialog dialog;

    public LinkagePicker(Activity activity, DataProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        setSelectedIndex(firstIndex, secondIndex, 0);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
        selectedThirdIndex = thirdIndex;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return selectedSecondIndex;
    }

    public int getSelectedThirdIndex() {
        return selectedThirdIndex;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    /** Looks only (the columns are plain lists). */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** Looks only (the columns always share the width). */
    public void setUseWeight(boolean useWeight) {
    }

    /** Looks only. */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
    }

    public void show() {
        final boolean onlyTwo = provider.isOnlyTwo();
        final ColumnsDialog columns = onlyTwo
                ? new ColumnsDialog(activity, new int[]{R.id.picker_first, R.id.picker_second})
                : new ColumnsDialog(activity, new int[]{R.id.picker_first, R.id.picker_second, R.id.picker_third});
        columns.setCanceledOnTouchOutside(canceledOnTouchOutside);
        columns.setColumn(0, provider.provideFirstData(), selectedFirstIndex);
        fillSecond(columns, onlyTwo, selectedSecondIndex, selectedThirdIndex);
        columns.setOnRowPickListener(new ColumnsDialog.OnRowPickListener() {
            @Override
            public void onRowPicked(int column, int row) {
                if (column == 0) {
                    fillSecond(columns, onlyTwo, 0, 0);
                } else if (column == 1 && !onlyTwo) {
                    fillThird(columns, 0);
                }
            }
        });
        columns.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                selectedFirstIndex = columns.getSelected(0);
                selectedSecondIndex = columns.getSelected(1);
                selectedThirdIndex = onlyTwo ? 0 : columns.getSelected(2);
                if (onStringPickListener != null) {
                    onStringPickListener.onPicked(columns.getSelectedText(0), columns.getSelectedText(1),
                            onlyTwo ? null : columns.getSelectedText(2));
                }
            }
        });
        dialog = columns;
        columns.show();
    }

    private void fillSecond(ColumnsDialog columns, boolean onlyTwo, int secondRow, int thirdRow) {
        List<String> second = isEmpty(columns, 0)
                ? new ArrayList<String>() : provider.provideSecondData(columns.getSelected(0));
        columns.setColumn(1, second, secondRow);
        if (!onlyTwo) {
            fillThird(columns, thirdRow);
        }
    }

    private void fillThird(ColumnsDialog columns, int thirdRow) {
        List<String> third = isEmpty(columns, 0) || isEmpty(columns, 1)
                ? new ArrayList<String>() : provider.provideThirdData(columns.getSelected(0), columns.getSelected(1));
        columns.setColumn(2, third, thirdRow);
    }

    private static boolean isEmpty(ColumnsDialog columns, int column) {
        return columns.isColumnEmpty(column);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
