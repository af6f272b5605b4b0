package com.cyvaza.education.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The mock exam's question pager: one question per page (ReadFragment), turned by swiping, by the
 * number grid or after a right answer. SimulationTestActivity gives it a ViewPagerScroller and
 * moves a shadow along the incoming page's edge.
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
