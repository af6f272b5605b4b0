/*
 * Fills a grid of teacher cards from a list of TeachersBoxBean, one card per position, with name,
 * city, school, post, years of work, class hours, order count, introduction and avatar. Avatars
 * load through Glide using the adapter's context. A tap on the card's button is forwarded to the
 * listener registered with setOnItemClickLitener, with the card's current position.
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
import com.cyvaza.education.jsonbean.TeachersBoxBean;

import java.util.List;

public class TeachersBoxRecyclerAdapter extends RecyclerView.Adapter<TeachersBoxRecyclerAdapter.ViewHolder> {
    private List<TeachersBoxBean> datas;
    private int size;
    private Context mContext;
    private OnItemClickListener mOnItemClickLitener;

    /**
     * Also replaces the context Glide uses. Register before the list binds, because
     * onBindViewHolder attaches the click handler only when a listener is already present.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        this.mContext = context;
    }

    public TeachersBoxRecyclerAdapter(Context context, List<TeachersBoxBean> data, int size) {
        this.mContext = context;
        this.datas = data;
        this.size = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.grid_item_teachers_box, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.tv_username.setText(datas.get(position).getUser_name());//名字
        viewHolder.tv_city.setText("城市:" + datas.get(position).getCity_name());//城市
        viewHolder.tv_shool.setText("学校:" + datas.get(position).getSchool_name());
        viewHolder.tv_posts.setText("任职:" + datas.get(position).getClass_id_one_name_t());//任职
        viewHolder.tv_work_time.setText(datas.get(position).getTeacher_year() + "年");//从业年限
        // the_num is read as "orders-hours": "12-30.5" shows 30.5时 as class hours and 12 as the
        // order count. An empty string shows 0.0时 and 0 instead.
        String the_num = datas.get(position).getThe_num();
        if (the_num.length()>0) {
            String[] split = the_num.split("-");
            viewHolder.tv_class_time.setText(split[1] + "时");//课时
            viewHolder.tv_order_num.setText("" + split[0]);//订单数

        }else {
            viewHolder.tv_class_time.setText("0.0时");//课时
            viewHolder.tv_order_num.setText("0");//订单数
        }
        viewHolder.tv_introduction.setText(datas.get(position).getTeacher_context());
        // A null URL loads the default header.
        if (datas.get(position).getUser_img_url()!=null) {
            Glide.with(mContext).load(datas.get(position).getUser_img_url()).thumbnail(0.1f).into(viewHolder.iv_header);
        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position at click time instead of capturing the bound
                    // position, so the reported index follows the card if items shift without a
                    // rebind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size 0 shows every teacher in the list; any other value is used as the count, e.g. size
        // 4 with 20 teachers shows 4 cards.
        return size == 0 ? datas.size() : size;
    }

    /**
     * Caches the card's child views, looked up once when the card is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_header;
        private TextView tv_username;
        private TextView tv_city;//城市
        private TextView tv_shool;//学校
        private TextView tv_posts;//任职
        private LinearLayout ll_stars;
        private TextView tv_work_time;//从业年限
        private TextView tv_class_time;//课时
        private TextView tv_order_num;//订单数
        private TextView tv_introduction;//介绍
        private TextView button;

        public ViewHolder(View view) {
            super(view);
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_city = (TextView) view.findViewById(R.id.tv_city);
            tv_shool = (TextView) view.findViewById(R.id.tv_shool);
            tv_posts = (TextView) view.findViewById(R.id.tv_posts);
            ll_stars = (LinearLayout) view.findViewById(R.id.ll_stars);
            tv_work_time = (TextView) view.findViewById(R.id.tv_work_time);
            tv_class_time = (TextView) view.findViewById(R.id.tv_class_time);
            tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            tv_introduction = (TextView) view.findViewById(R.id.tv_introduction);
            button = (TextView) view.findViewById(R.id.button);
        }
    }
}
