package com.cyvaza.education.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvaza.education.R;

import java.util.ArrayList;

/**
 * 圆角弹窗: a rounded menu that drops from the title bar, one row per item name. Rows go to the
 * given item-click listener by position, in the order of the names.
 */
public class TopMiddlePopup extends PopupWindow {

    private final int screenW;
    private final int sign;

    /**
     * @param screenW   screen width, the popup takes a third of it (half on narrow screens)
     * @param screenH   screen height (the few items always fit below the title bar)
     * @param sign      where it shows: 1 in the middle under the anchor, 2 at the right edge
     */
    public TopMiddlePopup(Context context, int screenW, int screenH, AdapterView.OnItemClickListener onItemClickListener,
                          ArrayList<String> items, int sign) {
        super(context);
        this.screenW = screenW;
        this.sign = sign;
        View content = LayoutInflater.from(context).inflate(R.layout.popup_top_middle, null);
        ListView listView = (ListView) content.findViewById(R.id.popup_top_middle_lv);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.popup_top_middle_item, R.id.popup_top_middle_item_tv, items));
        listView.setOnItemClickListener(onItemClickListener);
        setContentView(content);
        setWidth(screenW > 0 ? Math.max(screenW / 3, Math.min(screenW / 2, dp(context, 160))) : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for Back and outside taps to close the popup.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows the menu under the anchor (the title bar's button). */
    public void show(View anchor) {
        int width = getWidth() > 0 ? getWidth() : screenW / 3;
        if (sign == 2) {
            showAsDropDown(anchor, anchor.getWidth() - width, 0);
        } else {
            showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
