/*
 * Builds the sort bar from layout_holder_sort and sets the option labels from sortList(). A tap
 * shows that option's check image, hides the one tapped before, and reports the option's name and
 * id to the listener. The fourth option and view4 are hidden when the list has three entries or
 * fewer. Each click handler calls sortList() again at tap time, so it reports from the list as it
 * is then, not as it was when the bar was built.
 */
package com.cyvaza.education.view.complexmenu.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.VipSortTitleBean;
import com.cyvaza.education.util.MyDataCenter;

import java.util.List;

/**
 * Fixed four-option sort menu. Each option's label and id come by position (0 to 3) from
 * sortList(): MyDataCenter's VIP title sort list, unless a menu gives its own.
 */
public class SortHolder extends BaseWidgetHolder<List<String>> {
    /**
     * Check images of the four options; retSortInfo hides the previously tapped one and shows the
     * newly tapped one.
     */
    private ImageView mComprehensiveImage,mHighEvaluateImage,
                      mHighPriceImage,mDistanceImage;
    /**
     * Tappable rows of the four options; view4 is shown and hidden together with the fourth row.
     */
    private View mComprehensiveView, mHighEvaluateView, mHighPriceView, mDistanceView ,view4;

    /**
     * Check image of the option tapped last, or null before any tap.
     */
    private ImageView mRecordImageView;

    private OnSortInfoSelectedListener mOnSortInfoSelectedListener;
    /**
     * Labels by position; the third and fourth use the layout ids sort5 and sort6, as do their
     * rows and images.
     */
    private TextView sort1, sort2, sort3,sort4;

    public SortHolder(Context context) {
        super(context);
    }

    public SortHolder(Context context, String defaultStr, List<String> datas) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_holder_sort, null);
        mComprehensiveView = (View) view.findViewById(R.id.re_sort1);
        mHighEvaluateView = (View) view.findViewById(R.id.re_sort2);
        mHighPriceView = (View) view.findViewById(R.id.re_sort5);
        mDistanceView = (View) view.findViewById(R.id.re_sort6);
        view4 = (View) view.findViewById(R.id.view4);

        sort1 = (TextView) view.findViewById(R.id.sort1);//综合排序
        sort2 = (TextView) view.findViewById(R.id.sort2);//老师评价
        sort3 = (TextView) view.findViewById(R.id.sort5);//最高价格
        sort4 = (TextView) view.findViewById(R.id.sort6);//距离最近

        mComprehensiveImage = (ImageView) view.findViewById(R.id.img_sort1);
        mHighEvaluateImage = (ImageView) view.findViewById(R.id.img_sort2);
        mHighPriceImage = (ImageView) view.findViewById(R.id.img_sort5);
        mDistanceImage = (ImageView) view.findViewById(R.id.img_sort6);


        //查询排列title  数组。设置title
        List<VipSortTitleBean.Data4Bean> teacherSmartSortBeans = sortList();

        // With a null or empty list the labels keep their layout text and the fourth row keeps its
        // layout visibility.
        if (teacherSmartSortBeans != null && teacherSmartSortBeans.size() > 0) {

            if (teacherSmartSortBeans.size() > 0 && teacherSmartSortBeans.get(0) != null) {
                sort1.setText(teacherSmartSortBeans.get(0).getName());
            }
            if (teacherSmartSortBeans.size() > 1 && teacherSmartSortBeans.get(1) != null) {
                sort2.setText(teacherSmartSortBeans.get(1).getName());
            }
            if (teacherSmartSortBeans.size() > 2 && teacherSmartSortBeans.get(2) != null) {
                sort3.setText(teacherSmartSortBeans.get(2).getName());
            }
            // Example: a three-entry list hides the fourth row and view4; a list of four or more
            // shows them, unless entry 3 is null, which leaves them as the layout has them.
            if (teacherSmartSortBeans.size() > 3) {
                if (teacherSmartSortBeans.get(3) != null) {
                    mDistanceView.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    sort4.setText(teacherSmartSortBeans.get(3).getName());
                }
            } else {
                mDistanceView.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
            }

        }


        // Each handler reads one fixed position; if that entry is missing, info and id stay empty
        // and the option is still checked and reported.
        mComprehensiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VipSortTitleBean.Data4Bean> teacherSmartSortBeans = sortList();

                String info = "";
                String id = "";
                if (teacherSmartSortBeans != null && teacherSmartSortBeans.size() > 0 && teacherSmartSortBeans.get(0) != null) {
                    info = teacherSmartSortBeans.get(0).getName();
                    id = teacherSmartSortBeans.get(0).getId();
                }
                retSortInfo(info, mComprehensiveImage,id);
            }
        });
        mHighEvaluateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VipSortTitleBean.Data4Bean> teacherSmartSortBeans = sortList();

                String info = "";
                String id = "";
                if (teacherSmartSortBeans != null && teacherSmartSortBeans.size() > 1 && teacherSmartSortBeans.get(1) != null) {
                    info = teacherSmartSortBeans.get(1).getName();
                    id = teacherSmartSortBeans.get(1).getId();
                }
                retSortInfo(info, mHighEvaluateImage,id);
            }
        });

        // Example: with a two-entry list, tapping this third option reports two empty values and
        // still shows mHighPriceImage.
        mHighPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VipSortTitleBean.Data4Bean> teacherSmartSortBeans = sortList();

                String info = "";
                String id = "";
                if (teacherSmartSortBeans != null && teacherSmartSortBeans.size() > 2 && teacherSmartSortBeans.get(2) != null) {
                    info = teacherSmartSortBeans.get(2).getName();
                    id = teacherSmartSortBeans.get(2).getId();
                }
                retSortInfo(info, mHighPriceImage,id);
            }
        });

        mDistanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VipSortTitleBean.Data4Bean> teacherSmartSortBeans = sortList();

                String info = "";
                String id = "";
                if (teacherSmartSortBeans != null && teacherSmartSortBeans.size() > 3 && teacherSmartSortBeans.get(3) != null) {
                    info = teacherSmartSortBeans.get(3).getName();
                    id = teacherSmartSortBeans.get(3).getId();
                }
                retSortInfo(info, mDistanceImage,id);
            }
        });

        return view;
    }

    /**
     * The argument is not read; the layout is built again and the labels come from sortList().
     */
    @Override
    public void refreshView(List<String> data) {
        mRootView = initView();
    }

    /**
     * Takes the id as its last argument but passes name then id to the listener; with no listener
     * set the check mark still moves.
     */
    private void retSortInfo(String info, ImageView imageView,String id) {
        if (mRecordImageView != null) mRecordImageView.setVisibility(View.INVISIBLE);
        mRecordImageView = imageView;
        imageView.setVisibility(View.VISIBLE);
        if (mOnSortInfoSelectedListener != null) {
            mOnSortInfoSelectedListener.onSortInfoSelected(info, id);
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setOnSortInfoSelectedListener(OnSortInfoSelectedListener onSortInfoSelectedListener) {
        mOnSortInfoSelectedListener = onSortInfoSelectedListener;
    }

    /** The options' list; read again at each build and tap. */
    protected List<VipSortTitleBean.Data4Bean> sortList() {
        return MyDataCenter.getInstance().getmVipTitleSortList();
    }

    /**
     * Gets the option's name and id, both empty when the list had no entry at that option's
     * position.
     */
    public interface OnSortInfoSelectedListener {
        void onSortInfoSelected(String sortInfo, String sortid);
    }
}
