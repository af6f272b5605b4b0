/*
 * Binds public live class entries to ListView rows, with a ViewHolder kept in each row's tag.
 * Avatars go through one xUtils BitmapUtils made per adapter, and the texts are built from the
 * entry's fields. Each bind sets a fresh click listener that reports the row's position to an
 * optional OnItemClickListener.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.PublicBroadcastBaseBaen;
import com.cyvaza.education.view.CircleImageView;

import java.util.ArrayList;

/**
 * Rows of the home page's public live classes: the teacher's picture, the title, the teacher, the time,
 * the count and the state; a tap on a row goes to the listener.
 */
public class PublicScreenAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PublicBroadcastBaseBaen.DataBean> list;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Created once in the constructor and shared by all rows to load the teacher avatars.
     */
    private BitmapUtils utils;

    public PublicScreenAdapter(Context context, ArrayList<PublicBroadcastBaseBaen.DataBean> list) {
        this.mContext = context;
        this.list = list;
        utils = new BitmapUtils(context);
    }

    /**
     * Read at click time, so a listener set after the rows are drawn still receives taps.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.public_screen_item, parent, false);
            holder = new ViewHolder();
            holder.iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_pople = (TextView) convertView.findViewById(R.id.tv_pople);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicBroadcastBaseBaen.DataBean bean = list.get(position);
        // The avatar is set on every bind, recycled rows included, so a reused row loads the
        // current teacher's picture.
        utils.display(holder.iv_header, bean.getUser_img_url_teacher());
        holder.tv_title.setText(bean.getCf_title());
        holder.tv_username.setText("讲师：" + bean.getUser_name_teacher());
        // Begin and end times are joined by a hyphen: begin "19:00" and end "20:00" give
        // "19:00-20:00".
        holder.tv_time.setText(bean.getCf_begin_time() + "-" + bean.getCf_end_time());
        // class_num is followed by the sign-up suffix, so 12 gives "12人报名".
        holder.tv_pople.setText(bean.getClass_num() + "人报名");
        holder.tv_state.setText(bean.getCf_state_name());
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it now shows, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        CircleImageView iv_header;
        TextView tv_title, tv_username, tv_time, tv_pople, tv_state;
    }
}
