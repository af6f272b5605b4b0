/*
 * Fills a ListView with one live-class row per MineTodayLiveBean.DataBean in datas, showing the
 * title, the time, and a line with the headcount and total payment. getView inflates
 * mine_live_recycler_item only when no convertView is given, and keeps the looked-up views in a
 * ViewHolder stored as the view's tag. A tap on ivLive reaches the OnItemClickListener with the
 * row position when a listener was set before that bind.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.MineTodayLiveBean;

import java.util.List;

/**
 * 个人中心直播列表Adapter
 */
public class MineLiveRecyclerAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * getItem and getItemId give null and 0 for every row; getView reads the rows straight from
     * datas by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private Context mContext;
    /**
     * Public, and must be non-null, since getCount calls size() on it.
     */
    public List<MineTodayLiveBean.DataBean> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Scratch slot that each getView call points at the holder of the row being bound.
     */
    private ViewHolder viewHolder;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private static class ViewHolder{
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvTotalPayment;
        private ImageView ivLive;
    }

    public MineLiveRecyclerAdapter(Context context, List<MineTodayLiveBean.DataBean> data) {
        this.datas = data;
        this.mContext = context;
    }

    //为列表子项数据赋值
    //通过position参数可以得到当前项的实例，然后在对控件的属性进行设置，完成数据绑定和UI的设置
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the root's layout_ attributes in the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mine_live_recycler_item , null);
            viewHolder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tvTitle);
            viewHolder.tvTime = (TextView) convertView
                    .findViewById(R.id.tvTime);
            viewHolder.tvTotalPayment = (TextView) convertView
                    .findViewById(R.id.tvTotalPayment);
            viewHolder.ivLive = (ImageView) convertView
                    .findViewById(R.id.ivLive);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineTodayLiveBean.DataBean dataBean = datas.get(position);

        viewHolder.tvTitle.setText(dataBean.getCf_title());
        viewHolder.tvTime.setText(dataBean.getTime_text());
        // Example: class_num 5, class_num_begin 20 and cf_money_go 600 give "5/20人 | 总收款:600".
        viewHolder.tvTotalPayment.setText(dataBean.getClass_num()+"/"+dataBean.getClass_num_begin()+"人"+" | "+"总收款:"+dataBean.getCf_money_go());

        // The handler is set on each bind when a listener exists, so its captured position matches
        // the row now shown; with no listener, ivLive gets no handler here.
        if(mOnItemClickLitener!=null){
            viewHolder.ivLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v,position);

                }
            });
        }
        return convertView;
    }
}
