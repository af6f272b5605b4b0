/*
 * Binds a list of recent broadcast beans to list rows, where each bean shows either as a month
 * header or as a broadcast row with teacher, time, head count and state. getView reuses convert
 * views through a ViewHolder kept in the view tag. It then branches on whether the bean carries a
 * month string. Teacher avatars load through the one BitmapUtils instance made in the constructor.
 * Tapping a broadcast row opens the detail activity.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.activity.RecentBroadcasrDetailActivity;
import com.cyvaza.education.jsonbean.RecentBroadcastBaseDean;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

public class RecentBroadcastAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Holder of the row being bound. getView overwrites it on every call, so it only means
     * something during a single getView.
     */
    private ViewHolder viewHolder = null;
    private List<RecentBroadcastBaseDean.DataBean.DaBean> dataList;
    private BitmapUtils utils;
    public RecentBroadcastAdapter(Context context, List<RecentBroadcastBaseDean.DataBean.DaBean> list) {
        mContext = context;
        this.dataList =list;
        // One BitmapUtils per adapter, shared by every row for avatar loading.
        utils = new BitmapUtils(context);
    }
    public int getCount() {
        // The row count is the bean count, so a null list throws here.
        return dataList.size();
    }

    public Object getItem(int position) {
        // Returns null and id 0 for every position. getView reads its bean straight from dataList
        // by position.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row is inflated with a null parent, so the inflater does not apply the root's
            // layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_recent_broadcast_list, null);
            viewHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            viewHolder.ll_teacher_search_title = (LinearLayout) convertView.findViewById(R.id.ll_teacher_search_title);
            viewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            viewHolder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_pople = (TextView) convertView.findViewById(R.id.tv_pople);
            viewHolder.ll_state = (LinearLayout) convertView.findViewById(R.id.ll_state);
            viewHolder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            // The holder is stored in the tag so that a recycled view skips the findViewById
            // lookups in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String monthdataBean = dataList.get(position).getMonth_str();
        RecentBroadcastBaseDean.DataBean.DaBean dataBean = dataList.get(position);
        // A non-null month string makes this a header row: only the month shows and the broadcast
        // block is hidden. Otherwise the month is hidden and the block is filled.
        if (monthdataBean!=null){
            viewHolder.tv_month.setVisibility(View.VISIBLE);
            viewHolder.tv_month.setText(monthdataBean);
            viewHolder.ll_teacher_search_title.setVisibility(View.GONE);
        }else{
            viewHolder.tv_month.setVisibility(View.GONE);
               viewHolder.ll_teacher_search_title.setVisibility(View.VISIBLE);

            // An empty begin day uses INVISIBLE rather than GONE, so the day keeps its space in
            // the row. A null begin day throws here. For example, a begin day of "5" shows "5日".
            if (dataBean.getBegin_day().equals("")){
                viewHolder.tv_day.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tv_day.setVisibility(View.VISIBLE);
                viewHolder.tv_day.setText(dataBean.getBegin_day()+"日");
            }
            utils.display(viewHolder.iv_header, dataBean.getUser_img_url_teacher());
            viewHolder.tv_title.setText(dataBean.getCf_title());
            viewHolder.tv_username.setText("讲师："+dataBean.getUser_name_teacher());
            viewHolder.tv_time.setText(dataBean.getCf_begin_time()+"-"+dataBean.getCf_end_time());

            viewHolder.tv_pople.setText(dataBean.getClass_num());

            // The state string picks the style. "未预约" gives grey text (164,164,164), the unordered
            // background and "N人预约". "已预约" gives orange text (253,180,52), the ordered background
            // and the same count text. Any other state uses the ordered background, shows the icon
            // and writes the count as "N人报名". For example, class_num "12" with state "已预约" shows
            // "12人预约". Each branch sets img_state's visibility, so a recycled row does not keep
            // the icon from an earlier state.
            if (dataBean.getCf_state().equals("未预约")){
                viewHolder.tv_pople.setText(dataBean.getClass_num()+"人预约");
                viewHolder.tv_state.setText(dataBean.getCf_state());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));
            }else if(dataBean.getCf_state().equals("已预约")){
                viewHolder.tv_pople.setText(dataBean.getClass_num()+"人预约");
                viewHolder.tv_state.setText(dataBean.getCf_state());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));
            }else {
                viewHolder.tv_pople.setText(dataBean.getClass_num()+"人报名");
                viewHolder.tv_state.setText(dataBean.getCf_state());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_car));
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));
            }

            // The position is kept in the tag of the clickable block. The listener, set again on
            // each bind, starts RecentBroadcasrDetailActivity through mContext with no extras.
            viewHolder.ll_teacher_search_title.setTag(position);
            viewHolder.ll_teacher_search_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Intent intent = new Intent(mContext,RecentBroadcasrDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
    /**
     * Holds the row's child views so that binding a recycled row skips findViewById.
     */
    static class ViewHolder {
        /**
         * 月份
         */
        private TextView tv_month;
        /**
         * 日期
         */
        private TextView tv_day;
        /**
         * 用户头像
         */
        private CircleImageView iv_header;
        /**
         * 标题
         */
        private TextView tv_title;
        /**
         * 用户名
         */
        private TextView tv_username;
        /**
         * 直播时间
         */
        private TextView tv_time;
        /**
         * 预约人数
         */
        private TextView tv_pople;
        /**
         * 直播状态
         */
        private TextView tv_state;
        /**
         * 直播状态
         */
        private LinearLayout ll_state;
        /**
         * 直播状态
         */
        private ImageView img_state;
        /**
         * 布局
         */
        private LinearLayout ll_teacher_search_title;

    }
}
