/*
 * A two-tab filter bar (subject, captioned "学籍", and sort) that mimics a drop-down by attaching a
 * shared panel view inside its own content area rather than opening a real PopupWindow. Clicking a
 * tab puts that tab's holder view into the panel, attaches the panel and highlights the tab.
 * Clicking the same tab again, tapping the content area, or picking an item in a holder closes the
 * panel again. Holder selections are forwarded to the OnMenuSelectDataChangedListener and replace
 * the tab caption. Child views are looked up only in onFinishInflate, which Android calls after
 * XML inflation, so the view methods rely on the control being inflated from a layout.
 */
package com.cyvaza.education.view.complexmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.view.complexmenu.holder.SortHolder;
import com.cyvaza.education.view.complexmenu.holder.SubjectHolder;

/**
 * 下拉筛选菜单综合控件
 */
public class SelectMenuView extends LinearLayout {

    /**
     * Tab identifiers passed to popUpWindow, setTabExtend and resetTabExtend.
     */
    private static final int TAB_SUBJECT = 1;
    private static final int TAB_SORT = 2;
    private View mRootView;
    private TextView mSubjectText;
    private TextView mSortText;
    private ImageView mSubjectArrowImage;
    private ImageView mSortArrowImage;
    /**
     * Last tab highlighted by popUpWindow; -1 means none yet. dismissPopupWindow does not reset
     * it.
     */
    private int mTabRecorder = -1;
    private RelativeLayout mContentLayout;
    private SubjectHolder mSubjectHolder;
    private SortHolder mSortHolder;
    /**
     * Panel inflated once and reused; it is attached to mContentLayout only while a menu is open.
     */
    private View mPopupWindowView;
    private RelativeLayout mMainContentLayout;
    private Context mContext;
    private OnMenuSelectDataChangedListener mOnMenuSelectDataChangedListener;
    private View mView1;//学科
    private View mView2;//综合排序
    /**
     * Id of the tab whose menu is open. It starts at -1 and is set to 0 on dismiss; tab clicks
     * compare against it to decide between toggling closed and opening.
     */
    private int mShownViewId = -1;

    public SelectMenuView(Context context) {
        super(context);
        mContext = context;
        mRootView = this;
        init();
    }

    public SelectMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        mRootView = this;
        init();
    }

    private void init() {
        // 学科相关Holder
        mSubjectHolder = new SubjectHolder(mContext);
        mSubjectHolder.refreshData(0, -1, -1);
        // Fires when a subject item is chosen: notify the listener, close the panel, and show the
        // group name as the tab caption.
        mSubjectHolder.setOnRightListViewItemSelectedListener((groupPosition, childPostion, id, groupName) -> {
            if (mOnMenuSelectDataChangedListener != null)
                mOnMenuSelectDataChangedListener.onSubjectChanged(groupPosition, childPostion, id);
            dismissPopupWindow();
            mSubjectText.setText(groupName);
        });

        // 排序相关Holder
        mSortHolder = new SortHolder(mContext);
        // Same flow for a sort choice, with the chosen text becoming the sort tab caption.
        mSortHolder.setOnSortInfoSelectedListener((info, id) -> {
            if (mOnMenuSelectDataChangedListener != null) mOnMenuSelectDataChangedListener.onSortChanged(info, id);
            dismissPopupWindow();

            mSortText.setText(info);
        });
        MyDataCenter.getInstance().mSortInitFlag = "";//键值对置空
    }

    /**
     * Reloads subject data with the given flag. When doClick is true and the subject menu is not
     * already open, a simulated tab click opens it; an open menu is left as is, because a click
     * would close it.
     */
    public void refreshSubjectDatas(int flag, boolean doClick) {
        mSubjectHolder.refreshData(0, flag, -1);
        if (mView1.getId() != mShownViewId && doClick) {
            mView1.performClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the bar's layout directly into this LinearLayout.
        View.inflate(mContext, R.layout.view_layout_select_menu, this);
        mSubjectText = (TextView) findViewById(R.id.subject);
        mSubjectArrowImage = (ImageView) findViewById(R.id.img_sub);
        mSubjectText.setText("学籍");
        mSortText = (TextView) findViewById(R.id.comprehensive_sorting);
        mSortArrowImage = (ImageView) findViewById(R.id.img_cs);
        mSortText.setText("智能排序");
        //主内容体
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content_ground);
        //模拟一个popupwindow的布局
        mPopupWindowView = View.inflate(mContext, R.layout.layout_search_menu_content, null);
        mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);
        mView1 = findViewById(R.id.ll_subject);
        mView2 = findViewById(R.id.ll_sort);


        mView1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject tab ignores clicks while the holder's index0 is negative.
                if (mSubjectHolder.index0 >= 0) {
                    // Closes only when the panel holds content and this tab is the open one. After
                    // a dismiss the panel still holds its child, but mShownViewId is 0, so the
                    // next click opens it again.
                    if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0 && v.getId() == mShownViewId) {
                        mMainContentLayout.removeAllViews();
                        dismissPopupWindow();
                    } else {
                        // Recorded before opening so a second click on this tab is treated as a
                        // close.
                        mShownViewId = v.getId();
                        if (mOnMenuSelectDataChangedListener != null) mOnMenuSelectDataChangedListener.onViewClicked(mView1);
                        handleClickSubjectView();
                    }
                }
            }

        });

        mView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0 && v.getId() == mShownViewId) {
                    mMainContentLayout.removeAllViews();
                    dismissPopupWindow();
                } else {
                    mShownViewId = v.getId();
                    if (mOnMenuSelectDataChangedListener != null) mOnMenuSelectDataChangedListener.onViewClicked(mView2);
                    handleClickSortView();
                }
            }
        });

        // Taps on the content area around the panel close the menu.
        mContentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }


    /**
     * 处理选择学科筛选菜单
     */
    private void handleClickSubjectView() {
        // A view can have only one parent, so the panel is emptied before the holder view is
        // added; otherwise re-adding an attached holder view would throw.
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mSubjectHolder.getRootView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_SUBJECT);
    }

    /**
     * 处理选择排序筛选菜单
     */
    private void handleClickSortView() {

        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mSortHolder.getRootView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_SORT);
    }

    /**
     * 弹出下拉菜单,延伸控件
     */
    private void popUpWindow(int flag) {
        // Clears the previous tab's highlight before highlighting the new one. Example: sort open,
        // then subject clicked, so TAB_SORT is reset and TAB_SUBJECT is extended.
        if (mTabRecorder != -1) {
            resetTabExtend(mTabRecorder);
        }
        extendsContent();//延伸控件
        setTabExtend(flag);
        mTabRecorder = flag;
    }

    /**
     * 延伸控件
     */
    private void extendsContent() {
        // Removes the panel first, because it may still be attached from an earlier open and
        // adding it twice would throw.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mPopupWindowView, params);
    }

    /**
     * 关闭下拉菜单
     */
    private void dismissPopupWindow() {
        // 0 matches neither tab, so the next click on either tab opens its menu.
        mShownViewId = 0;
        mContentLayout.removeAllViews();
        setTabClose();
    }

    /**
     * 设置回调
     */

    public void setOnMenuSelectDataChangedListener(OnMenuSelectDataChangedListener onMenuSelectDataChangedListener) {
        this.mOnMenuSelectDataChangedListener = onMenuSelectDataChangedListener;
    }

    /**
     * 控件延伸文字和图片的变化
     */
    private void setTabExtend(int recorder) {
        // Only the text color visibly changes; the arrow is set to the same image that
        // resetTabExtend uses.
        if (recorder == TAB_SUBJECT) {
            mSubjectText.setTextColor(getResources().getColor(R.color.system_green));
            mSubjectArrowImage.setImageResource(R.mipmap.dasanjiao);
        } else if (recorder == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.system_green));
            mSortArrowImage.setImageResource(R.mipmap.dasanjiao);
        }
    }

    private void resetTabExtend(int recorder) {
        if (recorder == TAB_SUBJECT) {
            mSubjectText.setTextColor(getResources().getColor(R.color.grey));
            mSubjectArrowImage.setImageResource(R.mipmap.dasanjiao);
        } else if (recorder == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.grey));
            mSortArrowImage.setImageResource(R.mipmap.dasanjiao);
        }
    }


    /**
     * 关闭
     */
    private void setTabClose() {
        // Resets both tabs regardless of which one was open.
        mSubjectText.setTextColor(getResources().getColor(R.color.grey));
        mSubjectArrowImage.setImageResource(R.mipmap.dasanjiao);
        mSortText.setTextColor(getResources().getColor(R.color.grey));
        mSortArrowImage.setImageResource(R.mipmap.dasanjiao);
    }

    /**
     * Reloads subject data with the initial arguments used in init and clears the sort holder's
     * view state.
     */
    public void refreshDatas() {
        mSubjectHolder.refreshData(0, -1, -1);
        mSortHolder.refreshView(null);
    }

    /**
     * 回调接口
     */
    public interface OnMenuSelectDataChangedListener {

        /**
         * 当选项被改变时,回调该方法
         */
        void onSelectedChanged(String clazz, String sortStr, String semester);

        /**
         * 控件被关闭时，回调该方法
         */
        void onSelectedDismissed(String clazz, String sortStr);

        /**
         * 学科选中
         */
        void onSubjectChanged(int className, int size, int id);

        /**
         * 排序选中
         */
        void onSortChanged(String info, String id);

        /**
         * view点击
         */
        void onViewClicked(View view);
    }

    /**
     * Overrides the subject caption, which a later subject selection replaces again.
     */
    public void setSubjectText(String string) {
        mSubjectText.setText(string);
    }

    public void setRankText(String string) {
        mSortText.setText(string);
    }

}
