/*
 * Builds a one-level menu of tappable rows inside ll_menu, marks the tapped row with its check
 * image and reports that row's name and id to a listener. Each build takes its list choice from
 * the shared MyDataCenter.mSortInitFlag: "3" gives the teacher year list and "4" the teacher sex
 * list. It then appends any rows from sexData and finally resets the shared flag. The refreshView
 * overloads that take a flag write it into MyDataCenter before calling initView, because initView
 * reads flag from there and overwrites the field.
 */
package com.cyvaza.education.view.complexmenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;
import com.cyvaza.education.jsonbean.TeacherSexBean;
import com.cyvaza.education.jsonbean.TeacherYearBean;
import com.cyvaza.education.util.MyDataCenter;

import java.util.List;

public class OneGradeHolder extends BaseWidgetHolder<List<String>> {

    /**
     * Container that every built row is added to; each rebuild inflates a new one.
     */
    private LinearLayout mMenuLayout;
    /**
     * Check image of the row tapped last; retSortInfo hides it when another row is tapped.
     */
    private ImageView mRecordImageView;
    /**
     * 列表类型标记："3" 显示年限列表，"4" 显示性别列表
     */
    private String flag;

    private OnSortInfoSelectedListener mOnSortInfoSelectedListener;
    /**
     * List picked by flag in initView; rows get a label and a click handler only for
     * TeacherYearBean or TeacherSexBean elements.
     */
    private List<?> datas;
    /**
     * Set by the four-argument refreshView and kept for later rebuilds, so its rows are appended
     * to every later build too.
     */
    private List<ShowCropereBaseBean.Data1Bean> sexData;
    private List<ShowCropereBaseBean.Data2Bean> timeData;
    private List<ShowCropereBaseBean.Data3Bean > rankData;

    public OneGradeHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.holder_contain_one_grade, null);
        // Takes flag from the shared data center, so the value a refreshView overload stored in
        // this.flag is replaced by the same value, and a plain rebuild gets whatever the center
        // holds now.
        flag = MyDataCenter.getInstance().mSortInitFlag;
        mMenuLayout = (LinearLayout) view.findViewById(R.id.ll_menu);
        int len = 0;

        //根据条件去显示不同数据
        if ("3".equals(flag)) {
            datas = MyDataCenter.getInstance().getmTeacherYearList();
        } else if ("4".equals(flag)) {
            datas = MyDataCenter.getInstance().getmTeacherSexList();
        }

        // len stays 0 for a null or empty list, so no rows are built from it.
        if (datas != null && datas.size() > 0) {
            len = datas.size();
        }
        for (int i = 0; i < len; i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.holder_contain_menu_item, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv_menu_item);
            final ImageView iv = (ImageView) inflate.findViewById(R.id.iv_menu_item);
            // An element of any other type still gets a row, but it keeps the layout's text and
            // has no click listener.
            Object obj = datas.get(i);
            if (obj instanceof TeacherYearBean) {
                tv.setText(((TeacherYearBean) obj).getName());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retSortInfo(((TeacherYearBean) obj).getName(), ((TeacherYearBean) obj).getId(), iv);
                    }
                });
            } else if (obj instanceof TeacherSexBean) {
                tv.setText(((TeacherSexBean) obj).getName());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retSortInfo(((TeacherSexBean) obj).getName(), ((TeacherSexBean) obj).getId(), iv);
                    }
                });
            }
            mMenuLayout.addView(inflate);
        }

        // Sex rows come after the flag's rows; with flag "4" and sexData both set, both groups
        // appear in the same menu.
        if (sexData != null) {
            for (int i = 0; i < sexData.size(); i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.holder_contain_menu_item, null);
                TextView tv = (TextView) inflate.findViewById(R.id.tv_menu_item);
                final ImageView iv = (ImageView) inflate.findViewById(R.id.iv_menu_item);
                final ShowCropereBaseBean.Data1Bean bean = sexData.get(i);
                tv.setText(bean.getName());
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retSortInfo(bean.getName(), bean.getId(), iv);
                    }
                });
                mMenuLayout.addView(inflate);
            }
        }

        // Resets the shared flag after use; a later build that finds neither "3" nor "4" does not
        // reload datas.
        MyDataCenter.getInstance().mSortInitFlag = "";
        return view;
    }

    @Override
    public void refreshView(List<String> data) {
        // The argument is not read; the menu is rebuilt from the shared flag and the current
        // fields.
        mRootView = initView();
    }

    /**
     * Writes the flag to the data center first, since initView reads it from there rather than
     * from this.flag.
     */
    public void refreshView(List<String> data, String flag) {
        this.flag = flag;
        MyDataCenter.getInstance().mSortInitFlag = flag;
        mRootView = initView();
    }

    /**
     * Stores the three lists and the flag, then rebuilds; the rows from sexData are appended after
     * the flag's list.
     */
    public void refreshView(List<ShowCropereBaseBean.Data1Bean> sexData, List<ShowCropereBaseBean.Data2Bean> timeData, List<ShowCropereBaseBean.Data3Bean> rankData, String flag) {
        this.flag = flag;
        this.sexData = sexData;
        this.timeData = timeData;
        this.rankData = rankData;
        MyDataCenter.getInstance().mSortInitFlag = flag;
        mRootView = initView();
    }

    /**
     * Keeps a single check mark: hides the previous row's image, shows this one, then passes the
     * name and id to the listener if one is set.
     */
    private void retSortInfo(String info, String key, ImageView imageView) {
        if (mRecordImageView != null) mRecordImageView.setVisibility(View.INVISIBLE);
        mRecordImageView = imageView;
        imageView.setVisibility(View.VISIBLE);
        if (mOnSortInfoSelectedListener != null) {

            mOnSortInfoSelectedListener.onInfoSelected(info, key);
        }
    }

    public void setOnInfoSelectedListener(OnSortInfoSelectedListener onSortInfoSelectedListener) {
        mOnSortInfoSelectedListener = onSortInfoSelectedListener;
    }

    /**
     * Receives the tapped row's name and its id.
     */
    public interface OnSortInfoSelectedListener {
        void onInfoSelected(String info, String id);
    }
}
