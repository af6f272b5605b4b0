package com.jude.rollviewpager.adapter;

// Stand-in for RollViewPager's com.jude.rollviewpager.adapter.StaticPagerAdapter (no registry serves the
// library): a PagerAdapter whose pages are the views getView makes, one per position.

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are remade after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
