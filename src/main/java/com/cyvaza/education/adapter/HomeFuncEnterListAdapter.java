/*
 * Binds the home screen's function entries, each an icon and a name, from either
 * HomeTitleBarBaseBean.Data6Bean or HomeTeacherBaseBean.Data3Bean, and shows both types the same
 * way. Icons load through Glide from text1 when it has a value. A click on the item layout is
 * forwarded to the registered OnItemClickListener with the position stored as the view's tag at
 * bind time. A nonzero size limits how many entries are shown.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeTeacherBaseBean;
import com.cyvaza.education.jsonbean.HomeTitleBarBaseBean;

import java.util.List;

/**
 * 首页功能展示项 RecyclerViewAdapter
 */
public class HomeFuncEnterListAdapter extends RecyclerView.Adapter<HomeFuncEnterListAdapter.ViewHolder> {

    private Context mContext = null;

    private List<?> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    private int size;

    public void setOnItemClickLitener(Context mContext, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = mContext;

    }

    /**
     * A size of 0 means every entry is shown; otherwise size is the count getItemCount returns.
     */
    public  HomeFuncEnterListAdapter(Context mContext, List<?> datas, int size) {
        this.mContext = mContext;
        this.datas = datas;
        this.size=size;
    }


    /**
     * 实例化ViewHolder对应布局的实例
     */
    @Override
    public HomeFuncEnterListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_item_home_func_enterence, viewGroup, false);
        HomeFuncEnterListAdapter.ViewHolder vh = new HomeFuncEnterListAdapter.ViewHolder(view);

        return vh;
    }

    /**
     * 绑定ViewHolder中的控件并赋值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The branches differ only in the bean cast, and an element of any other type is left
        // unbound.
        if (datas.get(position)instanceof HomeTitleBarBaseBean.Data6Bean){//首页功能入口
            HomeTitleBarBaseBean.Data6Bean data6Bean = (HomeTitleBarBaseBean.Data6Bean) datas.get(position);
        viewHolder.tv_item.setText(data6Bean.getName());
            // A null or empty text1 loads the default icon.
            if (data6Bean.getText1() != null && !"".equals(data6Bean.getText1())){
                Glide.with(mContext).load(data6Bean.getText1()).into(viewHolder.iv_item);

            } else {
                Glide.with(mContext).load(R.mipmap.ic_launcher).into(viewHolder.iv_item);
            }
            // The listener is checked while binding, so it must be set before rows bind to make
            // them clickable.
            if (mOnItemClickLitener!=null){
                // The position is saved as the item's tag and read back on click, so the reported
                // position comes from the latest bind of this view. The listener receives
                // itemView, not the clicked LinearLayout.
                viewHolder.item.setTag(position);
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });

            }
        }else if (datas.get(position)instanceof HomeTeacherBaseBean.Data3Bean) {//老师功能入口
            HomeTeacherBaseBean.Data3Bean data3Bean = (HomeTeacherBaseBean.Data3Bean) datas.get(position);
            viewHolder.tv_item.setText(data3Bean.getName());
            if (data3Bean.getText1() != null && !"".equals(data3Bean.getText1())) {
                Glide.with(mContext).load(data3Bean.getText1()).into(viewHolder.iv_item);
            } else {
                Glide.with(mContext).load(R.mipmap.ic_launcher).into(viewHolder.iv_item);
            }
            if (mOnItemClickLitener != null) {
                viewHolder.item.setTag(position);
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                    }
                });

            }
        }

    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // With size 8 and 10 entries, only the first 8 are shown. A nonzero size must not exceed
        // datas.size(), since onBindViewHolder calls datas.get(position).
        return size!=0?size:datas.size();
    }


    /**
     * 自定义的ViewHolder并将布局中的控件进行实例化
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_item;
        private TextView tv_item;
        private LinearLayout item;
        public ViewHolder(View view) {
            super(view);
            item= (LinearLayout) view.findViewById(R.id.item);
            iv_item = (ImageView) view.findViewById(R.id.iv_photo);
            tv_item= (TextView) view.findViewById(R.id.tv_name);
        }
    }

}
