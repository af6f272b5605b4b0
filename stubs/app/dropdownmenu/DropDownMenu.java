/*
 * Keeps the picked row of each column in pickedRows (-1 for none) and the open column in
 * openColumn (-1 when none is open). Several setters rebuild the titles through buildTitles, which
 * first closes any open list.
 */
package dropdownmenu;

// Stand-in for the drop-down menu library's dropdownmenu.DropDownMenu (no registry serves it): a row of menu
// titles; tapping a title opens its list of items under the row (tapping it again, or another title, closes it);
// picking an item closes the list, shows the item as the title and tells the OnMenuSelectedListener its row and
// column. The list opens inside this view, which grows to show it (beyond the height the layout gives it) and
// shrinks back when it closes.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvaza.education.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private final LinearLayout titles;
    private final ListView list;
    private int menuCount;
    private int showCount = 5;
    private boolean showCheck;
    private int titleTextSize = 14;
    private int titleTextColor = Color.DKGRAY;
    private int listTextSize = 14;
    private int listTextColor = Color.BLACK;
    private int backColor = Color.LTGRAY;
    private int pressedBackColor = Color.WHITE;
    private int pressedTitleTextColor = Color.BLACK;
    private int downArrow;
    private int upArrow;
    private int checkIcon;
    private int arrowMarginTitle;
    private String[] defaultTitles = new String[0];
    private List<String[]> items = new ArrayList<>();
    private final List<Integer> pickedRows = new ArrayList<>();
    private int openColumn = -1;
    /** The height the layout gave this view, while a list is open and the view grows to show it. */
    private Integer closedHeight;
    private OnMenuSelectedListener listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        titles.setOrientation(HORIZONTAL);
        addView(titles, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        list = new ListView(context);
        list.setId(R.id.dropdown_list);
        list.setBackgroundColor(Color.WHITE);
        list.setVisibility(GONE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setmMenuCount(int menuCount) {
        this.menuCount = menuCount;
        buildTitles();
    }

    /** The most rows the open list shows before it scrolls. */
    public void setmShowCount(int showCount) {
        this.showCount = showCount;
    }

    /** Marks the row last picked in the open list. */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setmMenuTitleTextSize(int size) {
        this.titleTextSize = size;
        buildTitles();
    }

    public void setmMenuTitleTextColor(int color) {
        this.titleTextColor = color;
        buildTitles();
    }

    public void setmMenuListTextSize(int size) {
        this.listTextSize = size;
    }

    public void setmMenuListTextColor(int color) {
        this.listTextColor = color;
    }

    public void setmMenuBackColor(int color) {
        this.backColor = color;
        buildTitles();
    }

    public void setmMenuPressedBackColor(int color) {
        this.pressedBackColor = color;
    }

    public void setmMenuPressedTitleTextColor(int color) {
        this.pressedTitleTextColor = color;
    }

    public void setmCheckIcon(int resId) {
        this.checkIcon = resId;
    }

    public void setmUpArrow(int resId) {
        this.upArrow = resId;
    }

    public void setmDownArrow(int resId) {
        this.downArrow = resId;
        buildTitles();
    }

    public void setDefaultMenuTitle(String[] defaultTitles) {
        this.defaultTitles = defaultTitles;
        buildTitles();
    }

    /** Looks only (no lines between the titles). */
    public void setShowDivider(boolean showDivider) {
    }

    public void setmMenuListBackColor(int color) {
        list.setBackgroundColor(color);
    }

    /** Looks only (the picked row is marked with the check icon). */
    public void setmMenuListSelectorRes(int resId) {
    }

    public void setmArrowMarginTitle(int margin) {
        this.arrowMarginTitle = margin;
        buildTitles();
    }

    /** One array of item names per column, in column order. */
    public void setmMenuItems(List<String[]> items) {
        this.items = new ArrayList<>(items);
        buildTitles();
    }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    /** Looks only (nothing is logged). */
    public void setIsDebug(boolean debug) {
    }

    private void buildTitles() {
        closeList();
        titles.removeAllViews();
        titles.setBackgroundColor(backColor);
        while (pickedRows.size() < menuCount) {
            pickedRows.add(-1);
        }
        for (int i = 0; i < menuCount; i++) {
            final int column = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            title.setTextColor(titleTextColor);
            title.setSingleLine(true);
            title.setText(titleText(column));
            if (downArrow != 0) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, downArrow, 0);
                title.setCompoundDrawablePadding(arrowMarginTitle);
            }
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openColumn == column) {
                        closeList();
                    } else {
                        openList(column);
                    }
                }
            });
            titles.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private String titleText(int column) {
        int row = pickedRows.get(column);
        if (row >= 0 && column < items.size() && row < items.get(column).length) {
            return items.get(column)[row];
        }
        return column < defaultTitles.length ? defaultTitles[column] : "";
    }

    private void openList(int column) {
        closeList();
        openColumn = column;
        final String[] rows = column < items.size() ? items.get(column) : new String[0];
        final int picked = pickedRows.get(column);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(rows))) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
                view.setTextColor(listTextColor);
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, showCheck && position == picked ? checkIcon : 0, 0);
                return view;
            }
        });
        int rowHeight = dp(44);
        list.getLayoutParams().height = rows.length > showCount ? rowHeight * showCount : ViewGroup.LayoutParams.WRAP_CONTENT;
        list.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && closedHeight == null) {
            closedHeight = params.height;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        TextView title = (TextView) titles.getChildAt(column);
        title.setTextColor(pressedTitleTextColor);
        title.setBackgroundColor(pressedBackColor);
        if (upArrow != 0) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, upArrow, 0);
        }
    }

    private void closeList() {
        if (openColumn >= 0 && openColumn < titles.getChildCount()) {
            TextView title = (TextView) titles.getChildAt(openColumn);
            title.setTextColor(titleTextColor);
            title.setBackgroundColor(backColor);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, downArrow, 0);
        }
        openColumn = -1;
        list.setVisibility(GONE);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && closedHeight != null) {
            params.height = closedHeight;
            closedHeight = null;
            setLayoutParams(params);
        }
    }

    private void pick(int row) {
        int column = openColumn;
        pickedRows.set(column, row);
        ((TextView) titles.getChildAt(column)).setText(titleText(column));
        closeList();
        if (listener != null) {
            listener.onSelected(list, row, column);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
