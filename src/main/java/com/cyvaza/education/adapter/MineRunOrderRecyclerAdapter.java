/*
 * Lists orders taken from the all-orders data, filling each row with name, time, fee, content,
 * head count text, a status label and an image loaded with Glide. getView inflates the order row
 * layout once per row view, keeps its views in a holder stored as the tag, and fills them from the
 * list element at the position. The status text is chosen from the state code, and a default
 * header image is used when no image address is present. The listener setter also replaces the
 * context used for inflating rows and loading images; row-layout clicks go to that listener with
 * the position.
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

public class MineRunOrderRecyclerAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row currently being bound; every getView call replaces it.
     */
    private ViewHolder viewHolder;
    private List<MineAllOrderBean.DataBean> datas = null;
    private Context mContext;

    private OnItemClickListener mOnItemClickLitener;

    /**
     * The list is read directly on each call, not copied, so it must be non-null and later edits
     * by the caller show after a redraw.
     */
    public MineRunOrderRecyclerAdapter(Context mContext, List<MineAllOrderBean.DataBean> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    /**
     * Besides the listener, this replaces mContext, so rows inflated and images loaded after the
     * call use the new context.
     */
    public void setOnItemClickLitener(Context context, OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
        mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a new row inflates the layout and looks up its eight views; a recycled row takes
        // the cached holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.running_order_recycler_item, null);
            viewHolder.ll_itme = (LinearLayout) convertView.findViewById(R.id.ll_itme);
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
        // Each text joins a Chinese label with the field value; string concatenation turns a null
        // value into the word null.
        viewHolder.tv_title.setText("名称:" + datas.get(position).getCf_title());
        viewHolder.tv_date.setText("时间:" + datas.get(position).getCf_hour_text());
        viewHolder.tv_class_money.setText("费用:" + datas.get(position).getCf_money());
        viewHolder.tv_content.setText("内容:" + datas.get(position).getCf_text());
        viewHolder.tv_person_number.setText(datas.get(position).getClass_num_text());

        // Codes 1 to 7 map to awaiting acceptance, in progress, awaiting payment, awaiting
        // evaluation, completed, revoked and deleted. For any other code nothing is set, so the
        // label keeps the text it had before. A null state throws NullPointerException, because a
        // switch on a String dereferences it.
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
                break;
        }

        // 有图片地址时显示图片 - 否则显示默认头像
        if (datas.get(position).getShow_url() != null) {
            // Any non-null address is passed to Glide as it is; only null picks the bundled
            // default header. The loads use mContext, which the listener setter may have replaced.
            Glide.with(mContext)
                    .load(datas.get(position).getShow_url())
                    //显示到控件
                    .into(viewHolder.iv_header);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.defaultheader)
                    .into(viewHolder.iv_header);
        }

        // Each bind attaches a new handler holding this call's position, so reused rows report
        // their current item; no handler is attached while the listener is null.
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

    /**
     * Caches the row's views so binding a recycled row needs no lookups.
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
    }

}
