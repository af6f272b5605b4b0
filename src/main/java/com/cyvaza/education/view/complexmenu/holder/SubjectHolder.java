/*
 * Shows a two-column picker over MyDataCenter.getData3Beans(): refreshData picks the group at
 * index0, fills the left list with that group's entries and the right list with the children of
 * the chosen left entry. A left tap highlights that row and loads its children into the right
 * list. A right tap moves the check mark and reports the left and right indexes with the child's
 * class name. The record fields keep the last confirmed choice, so a right row is checked only
 * while the same group and left entry are shown. initView must run before refreshData, which uses
 * both ListViews.
 */
package com.cyvaza.education.view.complexmenu.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.HomeNotesTitleBean;
import com.cyvaza.education.util.MyDataCenter;

import java.util.ArrayList;
import java.util.List;

public class SubjectHolder extends BaseWidgetHolder<List<List<String>>> {

    private ListView mLeftListView;
    private ListView mRightListView;
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;

    /**
     * Group index into getData3Beans(), set by refreshData and -1 until then; left taps use it to
     * reload the group's entries.
     */
    public int index0 = -1;

    /**
     * Entries of group index0 shown in the left list.
     */
    private List<HomeNotesTitleBean.Data3Bean.ClBeanX> mDataList1;
    /**
     * Children of the selected left entry shown in the right list; a child's getClass_name is the
     * text reported on a right tap.
     */
    private List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> mDataList3;

    private int mLeftSelectedIndex = 0; // 左边listView位置
    private int mRightSelectedIndex = 0; // 右边listView位置

    /**
     * Group, left and right indexes of the last confirmed right tap; RightAdapter checks a row
     * only when all three match what is shown.
     */
    private int mLeftSelectedIndexRecord = -1;
    private int mRightSelectedIndexRecord = -1;
    private int mIndex0Record = -1;
    /**
     * Left row now painted white; the next left tap repaints it app_bg_color.
     */
    private View mLeftRecordView = null;
    /**
     * Check image now visible in the right list; the next right tap hides it.
     */
    private ImageView mRightRecordImageView = null;
    /**
     * Lets LeftAdapter store row 0 as mLeftRecordView once per refreshData, and only when row 0 is
     * the selected one.
     */
    private boolean mIsFirstMeasureLeft = true;



    private OnRightListViewItemSelectedListener mOnRightListViewItemSelectedListener;

    public SubjectHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.layout_holder_subject, null);
        mLeftListView = (ListView) view.findViewById(R.id.listView1);
        mRightListView = (ListView) view.findViewById(R.id.listView2);
        mLeftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftSelectedIndex = position;
                // Moves the white highlight from the previous row to the tapped one.
                if (mLeftRecordView != null)
                    mLeftRecordView.setBackgroundResource(R.color.app_bg_color);
                view.setBackgroundResource(R.color.white);
                mLeftRecordView = view;

                // Reloads the group's entries from the data center at index0 and shows the tapped
                // entry's children; the -1 clears mRightSelectedIndex, while the check still
                // follows the records.
                mDataList1 = MyDataCenter.getInstance().getData3Beans().get(index0).getCl();
                mDataList3 = mDataList1.get(position).getCl();

                mRightAdapter.setDataList(mDataList3, -1);
                mRightAdapter.notifyDataSetChanged();
            }
        });
        mRightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRightSelectedIndex = position;
                // Records group, left and right indexes before moving the check, so RightAdapter
                // draws the check on this row again when the list is redrawn or reloaded.
                mLeftSelectedIndexRecord = mLeftSelectedIndex;
                mIndex0Record = index0;
                ImageView imageView = (ImageView) view.findViewById(R.id.list2_right);
                if (mRightRecordImageView != null)
                    mRightRecordImageView.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.VISIBLE);
                mRightRecordImageView = imageView;
                mRightSelectedIndexRecord = mRightSelectedIndex;
                if (mOnRightListViewItemSelectedListener != null) {
                    // text is the tapped child's class name; the middle index passed is -1.
                    String text = mDataList3.get(mRightSelectedIndex).getClass_name();
                    mOnRightListViewItemSelectedListener.OnRightListViewItemSelected(mLeftSelectedIndex, -1, mRightSelectedIndex, text);
                }
            }
        });
        return view;
    }

    @Override
    public void refreshView(List<List<String>> data) {

    }

    /**
     * Loads both lists for group middleSelectedIndex, left entry leftSelectedIndex and right child
     * rightSelectedIndex; indexes past the end become 0 on the left and -1 on the right.
     */
    public void refreshData(int leftSelectedIndex, int middleSelectedIndex, int rightSelectedIndex) {

        mIsFirstMeasureLeft = true;

        index0 = middleSelectedIndex;

        // The group record is taken here only while it is still -1. The seeding below also updates it.
        if (mIndex0Record == -1) {
            mIndex0Record = index0;
        }

        // A negative index, a null group list, an index past its end, a null group or null entries
        // each leave an empty left list.
        if (index0 >= 0 && MyDataCenter.getInstance().getData3Beans() != null && MyDataCenter.getInstance().getData3Beans().size() > middleSelectedIndex && MyDataCenter.getInstance().getData3Beans().get(middleSelectedIndex) != null && MyDataCenter.getInstance().getData3Beans().get(index0).getCl() != null) {
            mDataList1 = MyDataCenter.getInstance().getData3Beans().get(index0).getCl();

        } else {
            mDataList1 = new ArrayList<>();
        }


        // An empty or too short left list gives an empty right list; a null children list is
        // replaced just below.
        if (mDataList1 != null && mDataList1.size() > leftSelectedIndex) {
            mDataList3 = mDataList1.get(leftSelectedIndex).getCl();
        }else{
            mDataList3 = new ArrayList<>();
        }

        if (mDataList3 == null) {
            mDataList3 = new ArrayList<>();
        }
        // Example: with 3 left entries, left 5 and right 2, the right list is empty, so left
        // becomes 0 and right becomes -1 because 2 is not below size 0.
        mLeftSelectedIndex = leftSelectedIndex >= mDataList1.size() ? 0 : leftSelectedIndex;
        mRightSelectedIndex = rightSelectedIndex >= mDataList3.size() ? -1 : rightSelectedIndex;


        // The records are seeded from the request only while no right row has been recorded, as on
        // the first call; after a right tap they keep that tap.
        if (mRightSelectedIndexRecord == -1) {
            mIndex0Record = index0;
            mLeftSelectedIndexRecord = mLeftSelectedIndex;
            mRightSelectedIndexRecord = mRightSelectedIndex;
        }

        // Constructing each adapter also writes the outer selected index it is given, so the
        // adapters and the click handlers share that state.
        mLeftAdapter = new LeftAdapter(mDataList1, mLeftSelectedIndex);
        mLeftListView.setAdapter(mLeftAdapter);

        mRightAdapter = new RightAdapter(mDataList3, mRightSelectedIndex);
        mRightListView.setSelection(1);
        mRightListView.setAdapter(mRightAdapter);

    }

    public void clearSelectedInfo() {

    }

    /**
     * Reports the left index, a middle index and the right child index with the child's class
     * name.
     */
    public interface OnRightListViewItemSelectedListener {
        void OnRightListViewItemSelected(int leftGroupIndex, int middleItemIndex, int RightChildIndex, String text);
    }

    public void setOnRightListViewItemSelectedListener(OnRightListViewItemSelectedListener onRightListViewItemSelectedListener) {
        mOnRightListViewItemSelectedListener = onRightListViewItemSelectedListener;
    }


    /**
     * Left-column adapter; it reads and writes the outer mLeftSelectedIndex rather than holding
     * its own.
     */
    private class LeftAdapter extends BaseAdapter {

        private List<HomeNotesTitleBean.Data3Bean.ClBeanX> mLeftDataList = new ArrayList<HomeNotesTitleBean.Data3Bean.ClBeanX>();

        public LeftAdapter(List<HomeNotesTitleBean.Data3Bean.ClBeanX> datas, int LeftSelectedIndex) {
            mLeftDataList = datas;
            mLeftSelectedIndex = LeftSelectedIndex;

        }

        public void setDataList(List<HomeNotesTitleBean.Data3Bean.ClBeanX> datas, int LeftSelectedIndex) {
            mLeftDataList = datas;
            mLeftSelectedIndex = LeftSelectedIndex;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the column shows no rows.
            return mLeftDataList == null || mLeftDataList.size() <= 0 ? 0 : mLeftDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mLeftDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeftViewHolder leftViewHolder;
            if (convertView == null) {
                leftViewHolder = new LeftViewHolder();
                convertView = View.inflate(mContext, R.layout.layout_normal_menu_item, null);
                leftViewHolder.leftText = (TextView) convertView.findViewById(R.id.group_textView);
                leftViewHolder.backgroundView = (View) convertView.findViewById(R.id.ll_main);


                convertView.setTag(leftViewHolder);
            } else {
                leftViewHolder = (LeftViewHolder) convertView.getTag();

            }

            // 第一项不显示文字
            if (position == 0) {
                leftViewHolder.leftText.setVisibility(View.GONE);
            } else {
                leftViewHolder.leftText.setVisibility(View.VISIBLE);
            }


            leftViewHolder.leftText.setText(mLeftDataList.get(position).getClass_name());
            // The selected row is white and all others app_bg_color, the same colors the left tap
            // handler uses.
            if (mLeftSelectedIndex == position) {
                leftViewHolder.backgroundView.setBackgroundResource(R.color.white);

                // Captures row 0's view once so the first left tap can clear its highlight; a
                // selected row at another position is not captured here.
                if (position == 0 && mIsFirstMeasureLeft) {
                    mIsFirstMeasureLeft = false;
                    mLeftRecordView = convertView;
                }
            } else {
                leftViewHolder.backgroundView.setBackgroundResource(R.color.app_bg_color);
            }
            return convertView;
        }
    }

    /**
     * Right-column adapter; it writes the outer mRightSelectedIndex but draws the check from the
     * record fields.
     */
    private class RightAdapter extends BaseAdapter {

        private List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> mRightDataList = new ArrayList<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean>();

        public RightAdapter(List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> datas, int rightSelectedIndex) {
            mRightDataList = datas;
            mRightSelectedIndex = rightSelectedIndex;
        }

        public void setDataList(List<HomeNotesTitleBean.Data3Bean.ClBeanX.ClBean> datas, int rightSelectedIndex) {
            mRightDataList = datas;
            mRightSelectedIndex = rightSelectedIndex;
        }

        @Override
        public int getCount() {
            return mRightDataList == null || mRightDataList.size() <= 0 ? 0 : mRightDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRightDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RightViewHolder rightViewHolder;
            if (convertView == null) {
                rightViewHolder = new RightViewHolder();
                convertView = View.inflate(mContext, R.layout.layout_child_menu_item, null);
                rightViewHolder.rightText = (TextView) convertView.findViewById(R.id.child_textView);
                rightViewHolder.selectedImage = (ImageView) convertView.findViewById(R.id.list2_right);
                convertView.setTag(rightViewHolder);
            } else {
                rightViewHolder = (RightViewHolder) convertView.getTag();
            }
            rightViewHolder.rightText.setText(mRightDataList.get(position).getClass_name());

            // Example: with records group 1, left 2, right 0, showing left entry 3 checks no row,
            // and going back to entry 2 checks row 0 again.
            if (mRightSelectedIndexRecord == position && mLeftSelectedIndex == mLeftSelectedIndexRecord && mIndex0Record == index0) {
                rightViewHolder.selectedImage.setVisibility(View.VISIBLE);
                // Keeps this image so the next right tap can hide it.
                mRightRecordImageView = rightViewHolder.selectedImage;
            } else {
                rightViewHolder.selectedImage.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Row views cached through setTag so recycled convertViews skip findViewById.
     */
    private static class LeftViewHolder {
        TextView leftText;
        View backgroundView;
    }

    private static class MiddleViewHolder {
        TextView middleText;
        View backgroundView;
    }

    private static class RightViewHolder {
        TextView rightText;
        ImageView selectedImage;
    }
}
