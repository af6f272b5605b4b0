/*
 * A filter bar with four tabs (subject, smart sort, teaching years, gender), each opening a shared
 * drop-down panel filled by its own holder. The constructor's init() builds the four holders and
 * wires their selection callbacks, while onFinishInflate() inflates the tab bar and the detached
 * panel view and wires the tab clicks, so the bar must finish inflation from layout before any
 * click, callback or refresh touches the tab views. Opening a tab puts that holder's root view
 * into mMainContentLayout, attaches the panel to mContentLayout and highlights the tab. Picking an
 * item reports it to the listener, collapses the panel and writes the choice into the tab label.
 * mShownViewId records which tab is open, so a second click on that tab collapses the panel.
 */
package com.cyvaza.education.view.complexmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.VipSortTitleBean;
import com.cyvaza.education.util.MyDataCenter;
import com.cyvaza.education.view.complexmenu.holder.OneGradeHolder;
import com.cyvaza.education.view.complexmenu.holder.SortHolder;
import com.cyvaza.education.view.complexmenu.holder.SubjectHolder;

import java.util.List;

/**
 * 复杂的条件选择菜单
 */

public class SelectMenuView2 extends LinearLayout {

    /**
     * Kept for constructing the holders in init() and for inflating layouts in onFinishInflate().
     */
    private Context mContext;
    private View mRootView;
    private SubjectHolder mSubjectHolder;// 学科holder
    private SortHolder mSortHolder;// 智能排序holder

    private static final int TAB_SUBJECT = 1;// "学科"选项卡
    private static final int TAB_SORT = 2;// "智能排序"选项卡
    private static final int TAB_3 = 3;// "教学年限"选项卡
    private TextView mTv3;// "教学年限"选项卡的文本
    private ImageView mIvArrowImage3;// "教学年限"选项卡的箭头图片
    private static final int TAB_4 = 4;// "性别"选项卡
    private TextView mTv4;// "性别"选项卡的文本
    private ImageView mIvArrowImage4;// "性别"选项卡的箭头图片

    /**
     * Last tab number passed to popUpWindow, -1 before the first open; dismissPopupWindow leaves
     * it unchanged, so the next open greys that tab again before highlighting the new one.
     */
    private int mTabRecorder = -1;// 哪个选项卡被请求

    private TextView mSubjectText;// "学科"选项卡的文本
    private ImageView mSubjectArrowImage;// "学科"选项卡的箭头图片

    private TextView mSortText;// "智能排序"选项卡的文本
    private ImageView mSortArrowImage;// "智能排序"选项卡的箭头图片
    private View mBackView;// 其他视图消失后的背景


    private RelativeLayout mContentLayout;// menu容器
    private View mPopupWindowView;// popup window的视图
    private RelativeLayout mMainContentLayout;// popup window的内容视图容器


    /**
     * Clickable tab containers; their view ids are compared with mShownViewId to decide between
     * opening and collapsing.
     */
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;


    private OnMenuSelectDataChangedListener mOnMenuSelectDataChangedListener;// 菜单选择监听器
    /**
     * View id of the tab whose panel is open; it starts at -1 and becomes 0 on dismissal, and
     * neither value is a generated resource id, so after either one the next click on any tab
     * opens it.
     */
    private int mShownViewId = -1;// 当前显示的菜单选项卡

    public SelectMenuView2(Context context) {
        super(context);
        mContext = context;
        mRootView = this;

        init();
    }

    public SelectMenuView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mRootView = this;

        init();
    }

    /**
     * 初始化视图
     */
    private void init() {
        // 初始化学科holder
        mSubjectHolder = new SubjectHolder(mContext);
        // Loads the subject holder with first argument 0 and -1 for the other two, the same call
        // refreshDatas uses to reset it.
        mSubjectHolder.refreshData(0, -1, -1);
        mSubjectHolder.setOnRightListViewItemSelectedListener(new SubjectHolder.OnRightListViewItemSelectedListener() {

            @Override
            public void OnRightListViewItemSelected(int leftIndex, int middleIndex, int rightIndex, String title) {
                // The null check lets a selection work before any listener is set: the panel still
                // collapses and the label still changes.
                if (mOnMenuSelectDataChangedListener != null) {
                    mOnMenuSelectDataChangedListener.onSubjectChanged(leftIndex, middleIndex, rightIndex);
                }

                // 收起popup window
                dismissPopupWindow();

                // 改变学科选项卡的文字
                mSubjectText.setText(title);
            }
        });

        // 初始化智能排序holder
        mSortHolder = new SortHolder(mContext) {
            // The teachers' sort options (jy_brain), as TeachersActivity stores them.
            @Override
            protected List<VipSortTitleBean.Data4Bean> sortList() {
                return MyDataCenter.getInstance().getmTeacherSmartSortList();
            }
        };
        // The chosen text becomes the tab label, and sortContent is passed as the second argument
        // of onSortChanged.
        mSortHolder.setOnSortInfoSelectedListener(new SortHolder.OnSortInfoSelectedListener() {

            @Override
            public void onSortInfoSelected(String info, String sortContent) {
                if (mOnMenuSelectDataChangedListener != null) {
                    mOnMenuSelectDataChangedListener.onSortChanged(info, sortContent);
                }

                // 收起popup window
                dismissPopupWindow();

                // 改变智能排序选项卡的文字
                mSortText.setText(info);
            }
        });

        // 创建holder前设置初始化标记,供holder读取
        MyDataCenter.getInstance().mSortInitFlag = "3";
        // Built while the shared flag is "3", so this holder is created for the teaching-years
        // tab.
        mHolder3 = new OneGradeHolder(mContext);

        mHolder3.setOnInfoSelectedListener(new OneGradeHolder.OnSortInfoSelectedListener() {
            @Override
            public void onInfoSelected(String info, String key) {
                if (mOnMenuSelectDataChangedListener != null) {
                    // Arguments go in this order: the tab tag "3", the chosen info, then its key.
                    mOnMenuSelectDataChangedListener.onSelectedChanged("3", info, key);
                }
                dismissPopupWindow();
                mTv3.setText(info);
            }
        });

        // The flag is switched to "4" before the gender holder is built.
        MyDataCenter.getInstance().mSortInitFlag = "4";
        mHolder4 = new OneGradeHolder(mContext);

        mHolder4.setOnInfoSelectedListener(new OneGradeHolder.OnSortInfoSelectedListener() {
            @Override
            public void onInfoSelected(String info, String key) {
                if (mOnMenuSelectDataChangedListener != null) {
                    mOnMenuSelectDataChangedListener.onSelectedChanged("4", info, key);
                }
                dismissPopupWindow();
                mTv4.setText(info);
            }
        });


        // Clearing the shared flag once both holders exist leaves it empty for anything that reads
        // it later.
        MyDataCenter.getInstance().mSortInitFlag = "";
    }

    /**
     * Public way for a host screen to collapse the panel and grey every tab.
     */
    public void notifyClose(){
        dismissPopupWindow();
    }


    /**
     * 刷新学科视图
     */
    public void refreshSubjectDatas(int leftIndex) {
        // Passes flag true, so after reloading, the subject panel is opened unless it is already
        // showing.
        refreshSubjectDatas(leftIndex, true);
    }

    /**
     * performClick goes through mView1's listener, so it also needs index0 >= 0 and fires
     * onViewClicked. Example: with the panel closed (mShownViewId 0), refreshSubjectDatas(2) loads
     * left index 2 and, since mView1's id is not 0, opens the subject panel.
     */
    public void refreshSubjectDatas(int leftIndex, boolean flag) {
        mSubjectHolder.refreshData(0, leftIndex, -1);
        if (mView1.getId() != mShownViewId && flag) mView1.performClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 添加menu视图
        inflate(mContext, R.layout.view_layout_select_menu_two, this);

        // 初始化"学科"选项卡
        mSubjectText = (TextView) findViewById(R.id.subject);
        mSubjectArrowImage = (ImageView) findViewById(R.id.img_sub);
        mSubjectText.setText("学科");

        // 初始化"智能排序"选项卡
        mSortText = (TextView) findViewById(R.id.comprehensive_sorting);
        mSortArrowImage = (ImageView) findViewById(R.id.img_cs);
        mSortText.setText("智能排序");

        // 初始化"教学年限"和"性别"选项卡
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mIvArrowImage3 = (ImageView) findViewById(R.id.iv_3);
        mTv3.setText("教学年限");
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mIvArrowImage4 = (ImageView) findViewById(R.id.iv_4);
        mTv4.setText("性别");

        // 初始化内容容器
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content_ground);

        // 初始化popup window的内容视图
        mPopupWindowView = inflate(mContext, R.layout.layout_search_menu_content, null);
        mMainContentLayout = (RelativeLayout) mPopupWindowView.findViewById(R.id.rl_main);


        mView1 = findViewById(R.id.ll_subject);
        mView2 = findViewById(R.id.ll_sort);
        mView3 = findViewById(R.id.ll_3);
        mView4 = findViewById(R.id.ll_4);


        mView1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The subject tab ignores clicks while the holder's index0 is negative.
                if (mSubjectHolder.index0 >= 0) {
                    // 点击当前选项卡,则收起菜单
                    if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0
                            && v.getId() == mShownViewId) {
                        mMainContentLayout.removeAllViews();
                        dismissPopupWindow();
                    } else {
                        // The id is recorded before the listener and handler run, so a refresh
                        // called from onViewClicked already sees this tab as shown.
                        mShownViewId = v.getId();
                        if (mOnMenuSelectDataChangedListener != null) {
                            mOnMenuSelectDataChangedListener.onViewClicked(mView1);
                        }
                        handleClickSubjectView();
                    }
                }
            }
        });

        mView2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击当前选项卡,则收起菜单
                if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0
                        && v.getId() == mShownViewId) {
                    mMainContentLayout.removeAllViews();
                    dismissPopupWindow();
                } else {
                    mShownViewId = v.getId();
                    if (mOnMenuSelectDataChangedListener != null) {
                        mOnMenuSelectDataChangedListener.onViewClicked(mView2);
                    }
                    handleClickSortView();
                }
            }
        });

        mView3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击当前选项卡,则收起菜单
                if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0
                        && v.getId() == mShownViewId) {
                    mMainContentLayout.removeAllViews();
                    dismissPopupWindow();
                } else {
                    mShownViewId = v.getId();
                    if (mOnMenuSelectDataChangedListener != null) {
                        mOnMenuSelectDataChangedListener.onViewClicked(mView3);
                    }
                    handleClickSelectView();
                }
            }
        });

        mView4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击当前选项卡,则收起菜单
                if (mMainContentLayout != null && mMainContentLayout.getChildCount() > 0
                        && v.getId() == mShownViewId) {
                    mMainContentLayout.removeAllViews();
                    dismissPopupWindow();
                } else {
                    mShownViewId = v.getId();
                    if (mOnMenuSelectDataChangedListener != null) {
                        mOnMenuSelectDataChangedListener.onViewClicked(mView4);
                    }
                    handleClickView4();
                }
            }
        });

        // Clicks that reach the content container itself, rather than a view inside the panel,
        // collapse the panel.
        mContentLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
    }

    /**
     * 处理点击"学科"选项卡
     */
    private void handleClickSubjectView() {
        // The holder root views are reused between openings, and a view with a parent cannot be
        // added again, so clearing the container first detaches the previously shown root.
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mSubjectHolder.getRootView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_SUBJECT);
    }


    /**
     * 处理点击"智能排序"选项卡
     */
    private void handleClickSortView() {
        mMainContentLayout.removeAllViews();
        mMainContentLayout.addView(mSortHolder.getRootView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_SORT);
    }

    /**
     * 处理点击"3"选项卡
     */
    private void handleClickSelectView() {
        mMainContentLayout.removeAllViews();
        // flag stays true unless the root is a ViewGroup whose first child is a ViewGroup with at
        // least one child. Example: if that first child is empty, refreshView(null, "3") loads the
        // options; once it holds rows, the loaded list and its state are kept.
        boolean flag = true;
        if (mHolder3.getRootView() != null && mHolder3.getRootView() instanceof ViewGroup) {
            if (((ViewGroup) mHolder3.getRootView()).getChildCount() > 0) {
                if (((ViewGroup) mHolder3.getRootView()).getChildAt(0) instanceof ViewGroup) {
                    if (((ViewGroup) ((ViewGroup) mHolder3.getRootView()).getChildAt(0)).getChildCount() > 0) {
                        flag = false;
                    }
                }
            }
        }
        if (flag) mHolder3.refreshView(null, "3");
        mMainContentLayout.addView(mHolder3.getRootView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_3);
    }

    /**
     * 处理点击"4"选项卡
     */
    private void handleClickView4() {
        mMainContentLayout.removeAllViews();
        // Same emptiness test as the teaching-years tab, reloading with tag "4" only while the
        // nested container has no children.
        boolean flag = true;
        if (mHolder4.getRootView() != null && mHolder4.getRootView() instanceof ViewGroup) {
            if (((ViewGroup) mHolder4.getRootView()).getChildCount() > 0) {
                if (((ViewGroup) mHolder4.getRootView()).getChildAt(0) instanceof ViewGroup) {
                    if (((ViewGroup) ((ViewGroup) mHolder4.getRootView()).getChildAt(0)).getChildCount() > 0) {
                        flag = false;
                    }
                }
            }
        }
        if (flag) mHolder4.refreshView(null, "4");
        mMainContentLayout.addView(mHolder4.getRootView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popUpWindow(TAB_4);
    }


    /**
     * 延展menu布局
     */
    private void popUpWindow(int tab) {
        // 复原前一次被点击的选项卡
        if (mTabRecorder != -1) {
            resetTabExtend(mTabRecorder);
        }

        // 延展当前被点击的选项卡
        extendsContent();
        setTabExtend(tab);
        mTabRecorder = tab;
    }


    /**
     * 延展内容视图
     */
    private void extendsContent() {
        // Clearing first keeps the panel the container's only child, because it may still be
        // attached from an earlier opening.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mContentLayout.addView(mPopupWindowView, params);
    }


    /**
     * 收起menu布局
     */
    private void dismissPopupWindow() {
        // Setting 0 makes the next click on any tab open it. mMainContentLayout keeps its holder
        // view, so the toggle test relies on this id mismatch.
        mShownViewId = 0;
        mContentLayout.removeAllViews();
        setTabClose();
    }


    public void setOnMenuSelectDataChangedListener(
            OnMenuSelectDataChangedListener onMenuSelectDataChangedListener) {
        mOnMenuSelectDataChangedListener = onMenuSelectDataChangedListener;
    }


    /**
     * menu选择数据的监听器
     */
    public interface OnMenuSelectDataChangedListener {

        /**
         * 当点击某个选项卡
         */
        public void onViewClicked(View view);

        /**
         * 当选择exam选项卡
         */
        public void onSelectedDismissed(String ExamId, String ExamName);

        /**
         * 当选择学科选项卡
         */
        public void onSubjectChanged(int index0, int index1, int gradeIndex);

        /**
         * 当选择智能排序选项卡
         */
        public void onSortChanged(String content, String id);

        /**
         * Used by the teaching-years and gender tabs, with tab set to "3" or "4".
         */
        public void onSelectedChanged(String tab, String key, String value);
    }

    /**
     * The arrow keeps the same image in both states, so only the green text colour marks the open
     * tab; unknown numbers change nothing.
     */
    private void setTabExtend(int tabNumber) {
        if (tabNumber == TAB_SUBJECT) {
            mSubjectText.setTextColor(getResources().getColor(R.color.system_green));
            mSubjectArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.system_green));
            mSortArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_3) {
            mTv3.setTextColor(getResources().getColor(R.color.system_green));
            mIvArrowImage3.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_4) {
            mTv4.setTextColor(getResources().getColor(R.color.system_green));
            mIvArrowImage4.setImageResource(R.mipmap.xiaosanjiao);
        }
    }

    /**
     * Greys a single tab, chosen by its tab number.
     */
    private void resetTabExtend(int tabNumber) {
        if (tabNumber == TAB_SUBJECT) {
            mSubjectText.setTextColor(getResources().getColor(R.color.grey));
            mSubjectArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_SORT) {
            mSortText.setTextColor(getResources().getColor(R.color.grey));
            mSortArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_3) {
            mTv3.setTextColor(getResources().getColor(R.color.grey));
            mIvArrowImage3.setImageResource(R.mipmap.xiaosanjiao);
        } else if (tabNumber == TAB_4) {
            mTv4.setTextColor(getResources().getColor(R.color.grey));
            mIvArrowImage4.setImageResource(R.mipmap.xiaosanjiao);
        }
    }

    /**
     * Greys all four tabs whichever one was open, so collapsing needs no record of the current
     * tab.
     */
    private void setTabClose() {
        mSubjectText.setTextColor(getResources().getColor(R.color.grey));
        mSubjectArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        mSortText.setTextColor(getResources().getColor(R.color.grey));
        mSortArrowImage.setImageResource(R.mipmap.xiaosanjiao);
        mTv3.setTextColor(getResources().getColor(R.color.grey));
        mIvArrowImage3.setImageResource(R.mipmap.xiaosanjiao);
        mTv4.setTextColor(getResources().getColor(R.color.grey));
        mIvArrowImage4.setImageResource(R.mipmap.xiaosanjiao);
    }

    /**
     * Assigned in init(), which runs from the constructor before any tab click can reach it.
     */
    private OneGradeHolder mHolder3;

    private OneGradeHolder mHolder4;

    /**
     * Reloads all four holders and restores the default labels, but leaves an open panel showing
     * and tab colours unchanged.
     */
    public void refreshDatas() {
        mSubjectHolder.refreshData(0, -1, -1);
        mSortHolder.refreshView(null);
        mHolder3.refreshView(null, "3");
        mHolder4.refreshView(null, "4");
        mSubjectText.setText("学科");
        mSortText.setText("智能排序");
        mTv3.setText("教学年限");
        mTv4.setText("性别");
    }
}
