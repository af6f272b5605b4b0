package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;

import com.cyvaza.education.jsonbean.StudentListview;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

/**
 * Who signed up for an order (/teach_cf 01006): name, avatar, when and their state.
 */
public class StudentListviewAdapter extends RecyclerView.Adapter<StudentListviewAdapter.ViewHolder> {
    private Context mContext;
    private List<StudentListview.DataBean> datas;

    public StudentListviewAdapter(Context mContext, List<StudentListview.DataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.student_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StudentListview.DataBean bean = datas.get(position);
        holder.tv_name.setText(bean.getUser_name());
        holder.tv_info.setText(bean.getCreate_time());
        holder.tv_state.setText(bean.getState_name());
        Glide.with(mContext).load(bean.getUser_img_url()).placeholder(R.mipmap.defaultheader).into(holder.iv_header);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_header;
        private TextView tv_name, tv_info, tv_state;

        ViewHolder(View view) {
            super(view);
            iv_header = (CircleImageView) view.findViewById(R.id.iv_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
