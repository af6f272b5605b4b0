/*
 * Binds a list of users to a RecyclerView, one row each, showing avatar, labelled name and role,
 * with a select control that reports taps. onCreateViewHolder inflates the row and the ViewHolder
 * looks up its views once; onBindViewHolder fills them for a position. The select handler is
 * attached only if a listener was set before the row is bound.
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
import com.cyvaza.education.jsonbean.AddFriendBaseBean;

import java.util.List;

public class AllFriendAdapter extends RecyclerView.Adapter<AllFriendAdapter.ViewHolder> {
    /**
     * Public and read by reference for every bind and for getItemCount. After changing it, callers
     * need to notify the adapter so that rows are rebound.
     */
    public List<AddFriendBaseBean.DataBean> datas = null;
    private Context mContext;
    private OnItemClickListener mOnItemClickLitener;

    public AllFriendAdapter(Context context, List<AddFriendBaseBean.DataBean> data) {
        datas = data;
        this.mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_friend_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText("姓名:" + datas.get(position).getUser_name());
        viewHolder.tv_roles.setText("角色:" + datas.get(position).getJy_type_name());
        // A null URL loads the default avatar. Loading it explicitly also overwrites any image
        // left on a reused holder.
        if (datas.get(position).getUser_img_url() != null) {
            Glide.with(mContext).load(datas.get(position).getUser_img_url()).into(viewHolder.iv_header);

        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }
        if (mOnItemClickLitener != null) {
            //为选择按钮设置监听器
            viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at tap time rather than the position
                    // captured at bind. The reported index then follows moves that happened
                    // without a rebind.
                    int position = viewHolder.getLayoutPosition();
                    // The listener receives the select view itself, not the whole row.
                    mOnItemClickLitener.onItemClick(viewHolder.tv_select, position);
                }
            });
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return datas.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_header;
        private TextView tv_name;
        private TextView tv_roles;
        private TextView tv_select;

        public ViewHolder(View view) {
            super(view);
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_roles = (TextView) view.findViewById(R.id.tv_roles);
            tv_select = (TextView) view.findViewById(R.id.tv_select);
        }
    }
}
