/*
 * Shows a city list grouped by first letter, with a letter heading only on the first row of each
 * group. getView asks getSectionForPosition for the row's letter and getPositionForSection for
 * where that letter starts. The row shows the heading only when the two positions match, so the
 * list must be sorted with each letter's rows next to each other.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.CitySortModel;

import java.util.List;

/**
 * 按首字母分组的城市列表，每组第一行显示字母标题
 */
public class SortAdapter extends BaseAdapter {

    private List<CitySortModel> list;
    private final Context mContext;

    public SortAdapter(Context mContext, List<CitySortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /** 搜索过滤后换成新的列表 */
    public void updateListView(List<CitySortModel> list) {
        // The adapter keeps the passed list itself, so later changes to that list appear after the
        // next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
        }
        TextView tvLetter = (TextView) view.findViewById(R.id.tv_catagory);
        TextView tvName = (TextView) view.findViewById(R.id.tv_city_name);
        CitySortModel model = list.get(position);
        // 该行是本字母的第一行时显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());
        return view;
    }

    /** 该行的首字母（char 值） */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /** 首字母为 section 的第一行，没有则 -1 */
    public int getPositionForSection(int section) {
        // Linear scan, so each getView call costs up to one pass over the list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
