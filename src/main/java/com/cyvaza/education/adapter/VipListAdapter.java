/*
 * Shows a list of VIP course series in a ListView, one row per bean in datas, filling in title,
 * label, lesson count, teacher, price, learner count and cover image. getView inflates a row only
 * when the list has no view to recycle. It caches the row's child views in a ViewHolder kept as
 * the view's tag, and on later calls reuses that holder and only rebinds the data. The click
 * listener is read at bind time, so it must be set before rows are drawn for clicks to reach it;
 * rows bound earlier get one only when rebound.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.VipDataListBaseBean;
import com.cyvaza.education.util.RoundImageView;

import java.util.List;

/**
 * VIP课程列表适配器
 */

public class VipListAdapter extends BaseAdapter {

    /**
     * Must not be null, since getCount calls size() on it and getView reads rows from it by
     * position.
     */
    public List<VipDataListBaseBean.DataBean> datas = null;
    private Context mContext;
    /**
     * Holds the holder of whichever row getView bound last; each call overwrites it before using
     * it.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener mOnItemClickLitener; //子项点击事件

    public VipListAdapter(Context context, List<VipDataListBaseBean.DataBean> data) {
        datas = data;
        mContext = context;
    }

    //子项点击事件监听
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is on offer, so the row layout is inflated and
        // its views are looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_list_adapter, null);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            viewHolder.iv_header = (RoundImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_class = (TextView) convertView.findViewById(R.id.tv_class);
            viewHolder.tv_teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_person_number = (TextView) convertView.findViewById(R.id.tv_person_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_title.setText(datas.get(position).getSeries_title());
        viewHolder.tv_subject.setText(datas.get(position).getSeries_label());
        viewHolder.tv_class.setText(datas.get(position).getVideo_count() + "节课");
        viewHolder.tv_teacher.setText("讲师:" + datas.get(position).getSeries_teacher_name());

        // A zero price, such as "0.0" or "0.00", shows as free in yellow. Any
        // other price gets the yuan sign in front, so "19.9" shows "¥ 19.9". The price must not be
        // null.
        if (Double.parseDouble(datas.get(position).getSeries_now_price()) == 0) {
            viewHolder.tv_money.setTextColor(Color.parseColor("#ffcb15"));
            viewHolder.tv_money.setText("免费");
        } else {
            // Paid prices use the app's green colour, and the text shows the price string as
            // received, not the parsed number.
            viewHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.system_green));
            viewHolder.tv_money.setText("¥ " + datas.get(position).getSeries_now_price());
        }

        //人学习过
        viewHolder.tv_person_number.setText(datas.get(position).getSeries_view_count() + "人学习过");

        String path = datas.get(position).getSeries_img_url();
        // A null or empty image URL falls back to the bundled default drawable, so either branch
        // replaces the image a recycled row showed before.
        if (path != null && !path.equals("")) {
            Glide.with(mContext).load(path).into(viewHolder.iv_header);
        } else {
            Glide.with(mContext).load(R.drawable.moren).into(viewHolder.iv_header);
        }

        // The anonymous listener captures the final position, so a click reports the row index
        // this view was last bound to.
        if (mOnItemClickLitener != null) {
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the eight child views of one row layout, looked up once per inflation and stored as
     * the row's tag.
     */
    static class ViewHolder {
        private RelativeLayout rl_item;
        private RoundImageView iv_header;
        private TextView tv_title;
        private TextView tv_subject;
        private TextView tv_class;
        private TextView tv_teacher;
        private TextView tv_money;
        private TextView tv_person_number;
    }
}
