/*
 * Shows the playlist of one VIP series inside VipDetailActivity, one row per video with title,
 * text, price and an action button. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag. The button depends on the video's state string. "1" shows a play image whose
 * click passes the original video URL back to the activity through retrunData, and "2" shows a buy
 * image whose click opens StudentPayActivity for that video. Other states set neither image nor
 * listener.
 */
package com.cyvaza.education.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.activity.StudentPayActivity;
import com.cyvaza.education.activity.VipDetailActivity;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.VipPlaylistBean;

import java.util.List;

public class VipPlayListRecyclerAdapter extends BaseAdapter {

    private VipDetailActivity activity;
    /**
     * Must not be null, since getCount calls size() on it.
     */
    public List<VipPlaylistBean.DataBean> datas = null;
    private OnItemClickListener mOnItemClickLitener; //子项点击事件

    private ViewHolder viewHolder;

    //子项点击事件监听
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Takes the concrete VipDetailActivity rather than any context, because play clicks call its
     * retrunData method.
     */
    public VipPlayListRecyclerAdapter(VipDetailActivity activity, List<VipPlaylistBean.DataBean> datas) {
        this.activity = activity;
        this.datas = datas;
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

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.vip_palylist_adapter, null);

            viewHolder.ivPay = (ImageView) convertView.findViewById(R.id.ivPay);
            viewHolder.tvSubjectName = (TextView) convertView.findViewById(R.id.tvSubjectName);
            viewHolder.tvSubjectText = (TextView) convertView.findViewById(R.id.tvSubjectText);
            viewHolder.tvmoney = (TextView) convertView.findViewById(R.id.tvmoney);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this row's bean instead of reading the list
        // again at click time.
        final VipPlaylistBean.DataBean dataBean = datas.get(position);

        viewHolder.tvSubjectName.setText(dataBean.getVideo_title());
        viewHolder.tvSubjectText.setText(dataBean.getVideo_text());
        viewHolder.tvmoney.setText(dataBean.getVideo_now_price());
        // The state must not be null, since equals is called on it.
        if (dataBean.getVideo_state().equals("1")) {
            viewHolder.ivPay.setImageResource(R.mipmap.bofang);
            viewHolder.ivPay.setTag(position);
            viewHolder.ivPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = dataBean.getVideo_url_original();
                    // An empty URL makes the click do nothing; a null one would throw here.
                    if (!str.equals("")) {
                        activity.retrunData(str);
                    }
                }
            });
        } else if (dataBean.getVideo_state().equals("2")) {
            viewHolder.ivPay.setImageResource(R.mipmap.lijigoumai);
            viewHolder.ivPay.setTag(position);
            viewHolder.ivPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    Intent intent = new Intent(activity, StudentPayActivity.class);
                    // The pay screen receives the video id under the key "cf_id" together with the
                    // operate_type value "4".
                    intent.putExtra("cf_id", dataBean.getVideo_id());
                    intent.putExtra("operate_type", "4");
                    activity.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the four child views of one playlist row so rebinding skips findViewById.
     */
    public static class ViewHolder {
        private TextView tvSubjectName;
        private TextView tvSubjectText;
        private TextView tvmoney;
        private ImageView ivPay;
    }
}
