/*
 * Backs a ListView of today's broadcast sessions, showing a teacher avatar, title, lecturer name
 * and time range in each row. The session's state string decides how the state badge looks: its
 * text, background, text color, and whether a head-count line and an icon are shown. Row views are
 * recycled through a ViewHolder kept in the view's tag, so each bind has to reset every view whose
 * look varies by state. Two separate callbacks can be registered, one for the row's title area and
 * one for the state badge, and each receives the row position.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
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
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.ToadayBroadcastBaseDean;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

public class TodayBroadcastAdapter extends BaseAdapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickLitener;
    private OnItemClickListener mOnStateClickListener;
    private List<ToadayBroadcastBaseDean.DataBean> datalist;
    /**
     * Points at the holder of the row currently being bound; getView reassigns it on every call,
     * so it carries nothing from one row to the next.
     */
    private ViewHolder viewHolder = null;
    /**
     * Created once per adapter; display() loads each teacher avatar into the row's image view.
     */
    private BitmapUtils utils;

    public TodayBroadcastAdapter(Context context, List<ToadayBroadcastBaseDean.DataBean> datalist) {
        this.mContext = context;
        this.datalist = datalist;
        utils = new BitmapUtils(this.mContext);
    }

    /**
     * Also overwrites the context used for inflating and for resources. Listeners are attached
     * inside getView, so rows bound before this call get no handler until they are bound again.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    /**
     * Same rules as setOnItemClickLitener, but the callback fires for taps on the state badge.
     */
    public void onStateClickListener(Context context, OnItemClickListener mOnStateClickListener) {
        this.mOnStateClickListener = mOnStateClickListener;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return datalist.size();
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
        // A new row inflates its layout once and caches the child lookups in a holder stored as
        // the view's tag; recycled views reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_today_broadcast_item, null);
            viewHolder.ll_teacher_search_title = (LinearLayout) convertView.findViewById(R.id.ll_teacher_search_title);
            viewHolder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_data = (TextView) convertView.findViewById(R.id.tv_data);
            viewHolder.tv_pople = (TextView) convertView.findViewById(R.id.tv_pople);
            viewHolder.ll_state = (LinearLayout) convertView.findViewById(R.id.ll_state);
            viewHolder.img_state = (ImageView) convertView.findViewById(R.id.img_state);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (datalist.size() != 0) {
            ToadayBroadcastBaseDean.DataBean dataBean = datalist.get(position);
            utils.display(viewHolder.iv_header, dataBean.getUser_img_url_teacher());
            viewHolder.tv_title.setText(dataBean.getCf_title());
            viewHolder.tv_username.setText("讲师：" + dataBean.getUser_name_teacher());
            viewHolder.tv_time.setText(dataBean.getCf_begin_time() + "-" + dataBean.getCf_end_time());
            // Hidden up front because only the replay branch shows it, and a recycled row may
            // still be displaying it.
            viewHolder.tv_data.setVisibility(View.GONE);
            // State "0": no head count and no icon, white text on the today_broadcasting_bg
            // background.
            if (dataBean.getCf_state().equals("0")) {
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcasting_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (dataBean.getCf_state().equals("1")) {
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人预约");
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));
            } else if (dataBean.getCf_state().equals("2")) {
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人预约");
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));
            } else if (dataBean.getCf_state().equals("3")) {
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人预约");
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.GONE);
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));
            } else if (dataBean.getCf_state().equals("4")) {
                viewHolder.tv_pople.setVisibility(View.VISIBLE);
                viewHolder.tv_pople.setText(dataBean.getClass_num() + "人报名");
                viewHolder.tv_state.setText(dataBean.getCf_money());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_order_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_car));
                viewHolder.tv_state.setTextColor(Color.rgb(253, 180, 52));
            } else if (dataBean.getCf_state().equals("5")) {
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_end));
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));
            } else if (dataBean.getCf_state().equals("6")) {
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText(dataBean.getCf_state_name());
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcast_unorder_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_end));
                viewHolder.tv_state.setTextColor(Color.rgb(164, 164, 164));
            } else if (dataBean.getCf_state().equals("看回放")) {
                viewHolder.tv_time.setText("时长:20分钟");
                viewHolder.tv_data.setVisibility(View.VISIBLE);
                viewHolder.tv_data.setText("2018-05-09");
                viewHolder.tv_pople.setVisibility(View.GONE);
                viewHolder.tv_state.setText("回放");
                viewHolder.ll_state.setBackgroundResource(R.drawable.today_broadcasting_bg);
                viewHolder.img_state.setVisibility(View.VISIBLE);
                viewHolder.img_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.broadcast_start));
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            // A state outside these values changes none of the badge views, so a recycled row
            // keeps whatever styling it last had. The position is stored as the view's tag on each
            // bind and read back on click, so a recycled view reports the row it currently shows.
            if (mOnItemClickLitener != null) {
                viewHolder.ll_teacher_search_title.setTag(position);
                viewHolder.ll_teacher_search_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        mOnItemClickLitener.onItemClick(v, pos);
                    }
                });
            }
            // Uses the same tag scheme on the badge, so the two callbacks can tell which row was
            // tapped independently of each other.
            if (mOnStateClickListener != null) {
                viewHolder.ll_state.setTag(position);
                viewHolder.ll_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        mOnStateClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views; created once per inflated row and kept in the row view's tag.
     */
    static class ViewHolder {
        private LinearLayout ll_teacher_search_title;
        private CircleImageView iv_header;
        private TextView tv_title;
        private TextView tv_username;
        private TextView tv_time;
        private TextView tv_data;
        private TextView tv_pople;
        private LinearLayout ll_state;
        private ImageView img_state;
        private TextView tv_state;
    }
}
