/*
 * Serves a replaceable list of fragments as pager pages. Before setList is called, the list is
 * empty and the pager shows no pages.
 */
package com.cyvaza.education.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器: one page per fragment of the list, in list order.
 */
public class VpAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list = new ArrayList<>();

    public VpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the given list itself and asks the pager to recount its pages.
     */
    public void setList(ArrayList<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
