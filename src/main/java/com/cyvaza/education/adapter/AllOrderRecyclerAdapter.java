/*
 * Lists orders in a BaseAdapter, one row per entry of a shared list. Each row shows labelled
 * title, time, fee and content, a participant text, a status label mapped from a code, and an
 * image. getView inflates a row only when no recycled view is passed, and otherwise reuses the
 * views cached in the row's tag. Row taps go to the OnItemClickListener with the row position, but
 * only if one was set before that row was bound.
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
import com.cyvaza.education.jsonbean.AllOrederBaseBean;

import java.util.List;

public class AllOrderRecyclerAdapter extends BaseAdapter {
    /**
     * Public and read by reference. Its size is the row count and each position indexes it
     * directly.
     */
    public List<AllOrederBaseBean.DataBean> datas = null;
    private Context mContext;
    /**
     * Holder of the row currently being bound, reassigned on every getView call.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener mOnItemClickLitener;

    public AllOrderRecyclerAdapter(Context context, List<AllOrederBaseBean.DataBean> data) {
        datas = data;
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed as items. Data is read straight from datas inside getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The row is inflated once and its views are cached in the tag, so a recycled row only has
        // its fields rewritten.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.all_order_recycler_item, null);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_class_money = (TextView) convertView.findViewById(R.id.tv_class_money);
            viewHolder.tv_person_number = (TextView) convertView.findViewById(R.id.tv_person_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText("名称:" + datas.get(position).getCf_title());
        viewHolder.tv_date.setText("时间:" + datas.get(position).getCf_hour_text());
        viewHolder.tv_class_money.setText("费用:" + datas.get(position).getCf_money());
        viewHolder.tv_content.setText("内容:" + datas.get(position).getCf_text());
        // The participant-count text is shown exactly as supplied, with no label prefix.
        viewHolder.tv_person_number.setText(datas.get(position).getClass_num_text());

        // Codes "1" to "7" map to awaiting acceptance, in progress, awaiting payment, awaiting
        // review, finished, cancelled and deleted. Any other value leaves the status text as it
        // already was.
        switch (datas.get(position).getCf_state()) {
            case "1":
                viewHolder.tv_status.setText("待接单");
                break;
            case "2":
                viewHolder.tv_status.setText("进行中");
                break;
            case "3":
                viewHolder.tv_status.setText("待付款");
                break;
            case "4":
                viewHolder.tv_status.setText("待评价");
                break;
            case "5":
                viewHolder.tv_status.setText("完成");
                break;
            case "6":
                viewHolder.tv_status.setText("撤销");
                break;
            case "7":
                viewHolder.tv_status.setText("删除");

        }

        // A null image URL falls back to the bundled default picture, which also replaces an image
        // left from a recycled row.
        if (datas.get(position).getShow_url() != null) {
            Glide.with(mContext).load(datas.get(position).getShow_url()).into(viewHolder.iv_header);
        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }
        if (mOnItemClickLitener != null) {
            // The handler captures this call's position and passes the tapped ll_item view with
            // it.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }

        return convertView;
    }


    /**
     * The row's views, looked up once per inflation and stored as the row's tag.
     */
    private static class ViewHolder {
        private LinearLayout ll_item;
        private ImageView iv_header;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_status;
        private TextView tv_content;
        private TextView tv_class_money;
        private TextView tv_person_number;
    }
}
