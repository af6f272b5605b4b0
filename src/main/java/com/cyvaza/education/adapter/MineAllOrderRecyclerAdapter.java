/*
 * Fills a ListView with one order row per MineAllOrderBean.DataBean in datas, using the
 * running_order_recycler_item layout. getView inflates a row view only when no convertView is
 * given, and keeps the looked-up views in a ViewHolder stored as the view's tag. It then writes
 * labelled title, time, fee, content and starter texts, the headcount and state texts, and the
 * starter's picture through Glide. When a listener has been set, a tap on the row's ll_itme is
 * passed to it with the row position.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.MineAllOrderBean;

import java.util.List;

public class MineAllOrderRecyclerAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * getItem and getItemId give null and 0 for every row; getView reads the rows from datas by
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private Context mContext;
    /**
     * Must be non-null, since getCount calls size() on it.
     */
    private List<MineAllOrderBean.DataBean> datas;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Scratch slot pointed at the holder of the row being bound on each getView call.
     */
    private ViewHolder viewHolder;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * Its fields are looked up once, when a row view is first inflated, and reused on each later
     * bind of that view.
     */
    public static class ViewHolder {
        private LinearLayout ll_itme;
        private ImageView iv_header;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_status;
        private TextView tv_content;
        private TextView tv_class_money;
        private TextView tv_person_number;
        private TextView tv_author;
    }

    public MineAllOrderRecyclerAdapter(Context context, List<MineAllOrderBean.DataBean> data) {
        this.datas = data;
        this.mContext = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the root's layout_ attributes in the XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.running_order_recycler_item, null);
            viewHolder.ll_itme = convertView.findViewById(R.id.ll_itme);
            viewHolder.iv_header = convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.tv_status = convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.tv_class_money = convertView.findViewById(R.id.tv_class_money);
            viewHolder.tv_person_number = convertView.findViewById(R.id.tv_person_number);
            viewHolder.tv_author = convertView.findViewById(R.id.tv_author);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //第2部分，为控件的属性赋值，将相关的数据应用到控件上
        viewHolder.tv_title.setText("名称:" + datas.get(position).getCf_title());
        viewHolder.tv_date.setText("时间:" + datas.get(position).getCf_hour_text());
        viewHolder.tv_class_money.setText("费用:" + datas.get(position).getCf_money());
        viewHolder.tv_content.setText("内容:" + datas.get(position).getCf_text());
        viewHolder.tv_author.setText("发起人:" + datas.get(position).getShow_name());
        // The headcount and state texts are shown as the server sent them, with no label added.
        viewHolder.tv_person_number.setText(datas.get(position).getClass_num_text());
        viewHolder.tv_status.setText(datas.get(position).getCf_state_name());
        // Both branches load into iv_header, so a recycled row does not keep the previous picture;
        // a null show_url gets the default header image.
        if (datas.get(position).getShow_url() != null) {
            Glide.with(mContext).load(datas.get(position).getShow_url()).into(viewHolder.iv_header);
        }else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }

        //第3部分，如果提供了点击监听则设置监听，回调接口OnItemClickListener中的方法
        if (mOnItemClickLitener != null) {
            viewHolder.ll_itme.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }


}
