/*
 * Binds a list of Data4Bean items into RecyclerView rows inflated from home_homework_item. Each
 * row shows the item's name as text and its getText1() value, loaded by Glide, as an image.
 * getItemCount decides how many rows exist, and onBindViewHolder reads the list directly at each
 * row position.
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

public class HomeHomeWorkListAdapter extends RecyclerView.Adapter<HomeHomeWorkListAdapter.ViewHolder> {
    private List<HomeTitleBarBaseBean.Data4Bean> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private Context mContext;
    private  int size;
    /**
     * A nonzero size caps the row count. With 10 items and size 4, only the first four rows are
     * shown; with size 0, all 10 are shown. Binding indexes datas by position, so size should be
     * no larger than the list.
     */
    public  HomeHomeWorkListAdapter(Context mContext, List<HomeTitleBarBaseBean.Data4Bean> data,int size){
        this.mContext=mContext;
        this.datas=data;
        this.size=size;

    }
    /**
     * Stores the listener and also replaces the context that later Glide loads use.
     */
    public void setOnItemClickLitener( Context mContext,OnItemClickListener mOnItemClickLitener )
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext =mContext;
    }
    @Override
    public HomeHomeWorkListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_homework_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final HomeHomeWorkListAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.tv_book_name.setText(datas.get(position).getName());
        if(datas.get(position).getText1()!=null){
            Glide.with(mContext).load(datas.get(position).getText1()  ).into(viewHolder.iv_taoti);
        }else{
            // A null model is still passed to Glide, so a recycled holder drops the image left
            // over from the row it showed before.
            Glide.with(mContext).load((String) null).into(viewHolder.iv_taoti);
        }
    }


    @Override
    public int getItemCount() {
        return size!=0?size:datas.size();
    }
    /**
     * Looks up the image and name views once per inflated row, so each bind skips repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_taoti;
        private TextView tv_book_name;

        public ViewHolder(View view) {
            super(view);
            iv_taoti=(ImageView)view.findViewById((R.id.iv_taoti));
            tv_book_name=(TextView)view.findViewById(R.id.tv_book_name);

        }
    }
}
