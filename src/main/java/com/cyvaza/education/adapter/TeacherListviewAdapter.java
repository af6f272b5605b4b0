package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.TeacherListview;

import java.util.List;

/**
 * The people who applied for or joined an order (/teach_cf 01006, 01007): avatar, name, teaching years and the
 * state of the application. A tap on a row reports its position.
 */
public class TeacherListviewAdapter extends RecyclerView.Adapter<TeacherListviewAdapter.ViewHolder> {

    private Context mContext;
    private List<TeacherListview.DataBean> datas;
    private OnItemClickListener mOnItemClickLitener;

    public TeacherListviewAdapter(Context context, List<TeacherListview.DataBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teacher_listview_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TeacherListview.DataBean dataBean = datas.get(position);
        holder.tv_name.setText(dataBean.getUser_name());
        holder.tv_year.setText(dataBean.getTeacher_year() == null || dataBean.getTeacher_year().isEmpty() ? "" : dataBean.getTeacher_year() + "年教龄");
        holder.tv_state.setText(dataBean.getState_name());
        if (dataBean.getUser_img_url() != null && !dataBean.getUser_img_url().isEmpty()) {
            Glide.with(mContext).load(dataBean.getUser_img_url()).into(holder.iv_header);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header;
        TextView tv_name, tv_year, tv_state;

        ViewHolder(View view) {
            super(view);
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_year = (TextView) view.findViewById(R.id.tv_year);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
