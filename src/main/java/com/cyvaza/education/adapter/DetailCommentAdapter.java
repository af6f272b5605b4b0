/*
 * Binds a list of comments to RecyclerView rows. Each row shows the commenter's avatar through
 * Glide, the name, the time, the text, the score as text and the same score as stars. The list is
 * kept by reference and must not be null, since getItemCount reads its size.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.DetailCommentBean;
import com.cyvaza.education.util.BaseRatingBar;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

/**
 * Comments of a replayed live class (/teach_channel 01293): picture, name, time, stars with "N分", text.
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> {
    private Context context;
    private List<DetailCommentBean.DataBean> datas;

    public DetailCommentAdapter(Context context, List<DetailCommentBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.detail_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailCommentBean.DataBean bean = datas.get(position);
        Glide.with(context).load(bean.getUser_img_url()).into(holder.ci_header);
        holder.tv_name.setText(bean.getUser_name());
        holder.tv_time.setText(bean.getCreate_time());
        holder.tv_content.setText(bean.getCf_text());
        // A score of "4.5" shows as "4.5分" here and as 4.5 on the rating bar.
        holder.tv_rank.setText(bean.getCf_score() + "分");
        try {
            // parseFloat throws NumberFormatException on non-numeric text and NullPointerException
            // on null. Both are RuntimeExceptions, so the bar falls back to zero stars while the
            // text still shows the raw value.
            holder.rating.setRating(Float.parseFloat(bean.getCf_score()));
        } catch (RuntimeException e) {
            holder.rating.setRating(0);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ci_header;
        TextView tv_name, tv_time, tv_content, tv_rank;
        BaseRatingBar rating;

        ViewHolder(View itemView) {
            super(itemView);
            ci_header = (CircleImageView) itemView.findViewById(R.id.ci_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            rating = (BaseRatingBar) itemView.findViewById(R.id.baseratingbar_item);
        }
    }
}
