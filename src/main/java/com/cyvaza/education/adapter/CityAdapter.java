/*
 * Fills each grid cell by writing one city name into the tv_city TextView inside the given row
 * layout.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cyvaza.education.R;

import java.util.ArrayList;

/**
 * 热门城市表格：每格一个城市名（布局里的 tv_city）
 */
public class CityAdapter extends ArrayAdapter<String> {

    public CityAdapter(Context context, int resource, ArrayList<String> cities) {
        super(context, resource, R.id.tv_city, cities);
    }
}
