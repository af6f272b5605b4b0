package bar;

// Stand-in for the tab bar library's bar.NavitationFollowScrollLayout (no registry serves it): a strip of titles
// that scrolls sideways, one per page of a ViewPager. Tapping a title shows its page; paging colours the title of
// the page shown, moves the line under it into view and tells the OnNaPageChangeListener.

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavitationFollowScrollLayout extends FrameLayout {

    /** Told of the ViewPager's page changes, as ViewPager.OnPageChangeListener is. */
    public interface OnNaPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final HorizontalScrollView scroll;
    private final LinearLayout titleRow;
    private final View navLine;
    private final View bgLine;
    private ViewPager viewPager;
    private int unselectedColor;
    private int selectedColor;
    private int textSize;
    private int selectedTextSize;
    private OnNaPageChangeListener listener;

    public NavitationFollowScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgLine = new View(context);
        addView(bgLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(context);
        scroll.addView(content, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navLine = new View(context);
        content.addView(navLine, new LayoutParams(0, 0, Gravity.BOTTOM | Gravity.START));
    }

    /**
     * Builds one title per entry of titles for the pages of viewPager. Colours are resource ids; text sizes are sp;
     * the titles are padded by paddingLeft/paddingRight dp. The other arguments only tune looks this stand-in
     * keeps plain.
     */
    public void setViewPager(Context context, String[] titles, ViewPager viewPager, int unselectedColorRes,
                             int selectedColorRes, int textSize, int selectedTextSize, int titleMargin,
                             boolean isScroll, int dividerColorRes, float dividerWidth, float paddingLeft,
                             float paddingRight, int height) {
        this.viewPager = viewPager;
        this.unselectedColor = ContextCompat.getColor(context, unselectedColorRes);
        this.selectedColor = ContextCompat.getColor(context, selectedColorRes);
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        titleRow.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(dp(paddingLeft), 0, dp(paddingRight), 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavitationFollowScrollLayout.this.viewPager.setCurrentItem(page);
                }
            });
            titleRow.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                markSelected(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        markSelected(viewPager.getCurrentItem());
    }

    /** The line along the bottom of the strip: height in dp and colour resource. */
    public void setBgLine(Context context, int height, int colorRes) {
        bgLine.getLayoutParams().height = dp(height);
        bgLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        bgLine.requestLayout();
    }

    /** The line under the title of the page shown: height in dp and colour resource. */
    public void setNavLine(Context context, int height, int colorRes) {
        navLine.getLayoutParams().height = dp(height);
        navLine.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        navLine.requestLayout();
        markSelected(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setOnNaPageChangeListener(OnNaPageChangeListener listener) {
        this.listener = listener;
    }

    private void markSelected(final int position) {
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            TextView title = (TextView) titleRow.getChildAt(i);
            title.setTextColor(i == position ? selectedColor : unselectedColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
        }
        // Once the titles are measured, the line goes under the title shown and the strip scrolls to it.
        post(new Runnable() {
            @Override
            public void run() {
                View title = titleRow.getChildAt(position);
                if (title == null) {
                    return;
                }
                ViewGroup.LayoutParams params = navLine.getLayoutParams();
                params.width = title.getWidth();
                navLine.setLayoutParams(params);
                navLine.setTranslationX(title.getLeft());
                scroll.smoothScrollTo(Math.max(0, title.getLeft() - (scroll.getWidth() - title.getWidth()) / 2), 0);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
