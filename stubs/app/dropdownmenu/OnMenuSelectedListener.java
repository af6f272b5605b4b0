package dropdownmenu;

// Stand-in for the drop-down menu library's dropdownmenu.OnMenuSelectedListener (no registry serves it): told the
// row and the column (menu title) of an item picked in a DropDownMenu.

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View listview, int RowIndex, int ColumnIndex);
}
