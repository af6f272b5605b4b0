/*
 * Backs a ListView of VIP comments, showing each commenter's avatar, name, time and text, plus a
 * 1–5 grade as a star image and as "N分" text. Row views are recycled through a ViewHolder kept in
 * the view's tag. A tap on the row's item layout forwards the row position to the listener set
 * with setOnItemClickLitener.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.VipCommentBean;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

public class VipCommentsRecyclerAdapter extends BaseAdapter {
    /**
     * getCount and getView read this list on every call, so a list replaced through this public
     * field shows once the adapter is notified of the change.
     */
    public List<VipCommentBean.DataBean> datas = null;
    private Context context;
    private ViewHolder viewHolder;
    private OnItemClickListener mOnItemClickLitener;

    public VipCommentsRecyclerAdapter(Context context, List<VipCommentBean.DataBean> data) {
        this.datas = data;
        this.context = context;

    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position and getItemId returns 0; callers that need a comment
        // must index datas directly.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.vip_comment_adapter, null);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            viewHolder.ci_header = (CircleImageView) convertView.findViewById(R.id.ci_header);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            viewHolder.iv_rank = (ImageView) convertView.findViewById(R.id.iv_rank);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VipCommentBean.DataBean dataBean = datas.get(position);
        viewHolder.tv_name.setText(dataBean.getUser_name());
        viewHolder.tv_time.setText(dataBean.getCreate_time());
        viewHolder.tv_content.setText(dataBean.getComment_text());
        // Grades "1" to "5" pick the matching star image; any other value sets no image, so a
        // recycled row keeps the stars it showed before.
        if (dataBean.getComment_grade().equals("1")) {
            viewHolder.iv_rank.setImageResource(R.mipmap.xing_one);
        } else if (dataBean.getComment_grade().equals("2")) {
            viewHolder.iv_rank.setImageResource(R.mipmap.xing_two);
        } else if (dataBean.getComment_grade().equals("3")) {
            viewHolder.iv_rank.setImageResource(R.mipmap.xing_three);
        } else if (dataBean.getComment_grade().equals("4")) {
            viewHolder.iv_rank.setImageResource(R.mipmap.xing_four);
        } else if (dataBean.getComment_grade().equals("5")) {
            viewHolder.iv_rank.setImageResource(R.mipmap.xing_five);
        }
        // Shows the raw grade string with a unit, e.g. grade "4" shows "4分".
        viewHolder.tv_rank.setText(dataBean.getComment_grade() + "分");
        // Null or empty URLs both load the default header image.
        if (dataBean.getUser_img_url()!=null && !dataBean.getUser_img_url().equals("")) {
            Glide.with(context).load(datas.get(position).getUser_img_url()).into(viewHolder.ci_header);
        }else {
            Glide.with(context).load(R.mipmap.defaultheader).into(viewHolder.ci_header);
        }
        if (mOnItemClickLitener!= null) {
            // The click handler is rebuilt on every getView and captures this call's position, so
            // a recycled row reports the position it currently shows.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {
        private RelativeLayout rl_item;
        private CircleImageView ci_header;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_rank;
        private ImageView iv_rank;
    }
}
