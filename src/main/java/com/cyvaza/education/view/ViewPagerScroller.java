package com.cyvaza.education.view;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * The scroller SimulationTestActivity puts into its pager's mScroller: every page turn (a swipe's
 * settle or setCurrentItem(i, true)) takes the same time, whatever distance ViewPager computed.
 */
public class ViewPagerScroller extends Scroller {
    /** Length of one page turn, in ms. */
    private static final int DURATION = 400;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
