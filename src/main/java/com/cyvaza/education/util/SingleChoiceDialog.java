/*
 * The Builder collects titles and a listener. Each show call builds a new Dialog from the titles
 * held at that moment: it inflates one row per title into the item container, wires "取消" to close
 * the dialog, and sets the window at the bottom, full width. With no titles only "取消" appears.
 */
package com.cyvaza.education.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单选对话框: one row per added title, and "取消". Tapping a row closes the dialog and
 * reports the title and its position (the order the titles were added in).
 */
public class SingleChoiceDialog {

    public interface OnItemClickListener {
        void onItemClick(String title, int position);
    }

    public static class Builder {
        private final Context context;
        /**
         * Titles pile up across addList calls and duplicates are kept. The list order gives
         * positions, e.g. addList("A") and then addList(["B", "C"]) puts "B" at position 1.
         */
        private final List<String> titles = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addList(String title) {
            titles.add(title);
            return this;
        }

        public Builder addList(List<String> titleList) {
            titles.addAll(titleList);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            // A new dialog on each call, so the same builder can be shown again with rows for
            // every title added by then.
            final Dialog dialog = new Dialog(context, R.style.SingleChoiceDialogStyle);
            View view = View.inflate(context, R.layout.dialog_single_choice, null);
            LinearLayout llItems = (LinearLayout) view.findViewById(R.id.ll_single_choice_items);
            for (int i = 0; i < titles.size(); i++) {
                // Final copies, so each row's listener reports its own title and index.
                final String title = titles.get(i);
                final int position = i;
                // Inflated against llItems without attaching, so the row gets the LinearLayout's
                // layout params; addView attaches it below.
                TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_single_choice, llItems, false);
                row.setText(title);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs, and it still closes
                        // when no listener is set.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemClick(title, position);
                        }
                    }
                });
                llItems.addView(row);
            }
            view.findViewById(R.id.tv_single_choice_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            // The gravity and size are set after setContentView, on the dialog's window, and
            // before show.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }
}
