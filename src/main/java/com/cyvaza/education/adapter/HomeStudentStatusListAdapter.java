/*
 * Binds Data5Bean entries into RecyclerView rows inflated from
 * recyclerview_item_home_student_status, each row showing a class name and an image. Both the name
 * text and the image forward taps to one shared OnItemClickListener, passing the bound position.
 * The row count is the constructor's size when it is nonzero, and the list length otherwise.
 */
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
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import java.util.List;

public class HomeStudentStatusListAdapter extends RecyclerView.Adapter<HomeStudentStatusListAdapter.ViewHolder> {
    private List<HomeTitleBarBaseBean.Data5Bean> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private Context mContext;
    private  int size;
    /**
     * A nonzero size caps the rows: size 3 over 8 entries shows three rows, and size 0 shows all
     * eight. Since binding reads datas at each position, size should not exceed the list length.
     */
    public HomeStudentStatusListAdapter(Context mContext, List<HomeTitleBarBaseBean.Data5Bean> data,int size){
        this.mContext=mContext;
        this.datas=data;
        this.size=size;

    }
    /**
     * Must be called before any row is tapped, because the click handlers call the listener
     * without a null check. It also replaces the context used for Glide and for resources.
     */
    public void setOnItemClickLitener( Context mContext,OnItemClickListener mOnItemClickLitener )
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_item_home_student_status, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mTvGrade.setText(datas.get(position).getClass_name());
        // A null index URL sets ic_launcher straight from resources instead of loading it through
        // Glide.
        if(datas.get(position).getClass_index_url()!=null){
            Glide.with(mContext).load(datas.get(position).getClass_index_url()  ).into(viewHolder.mIvGrade);
        }else{
            viewHolder.mIvGrade.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_launcher));
        }
        // Both handlers are replaced on every bind, so a recycled holder reports the position it
        // was most recently bound to.
        viewHolder.mTvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(view,position);
            }
        });
        viewHolder.mIvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickLitener.onItemClick(view,position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return size!=0?size:datas.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvGrade;
        private ImageView mIvGrade;
        public ViewHolder(View view) {
            super(view);
            mIvGrade=(ImageView)view.findViewById((R.id.iv_grade));
            mTvGrade=(TextView)view.findViewById(R.id.tv_grade);

        }
    }
}
