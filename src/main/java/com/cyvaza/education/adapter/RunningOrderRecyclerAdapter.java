/*
 * Binds running-order beans to list rows that show title, time, cost, content, head count, a state
 * label and a header image. getView recycles rows through a ViewHolder kept in the view tag and
 * maps the numeric state code to a label. Row clicks go to an OnItemClickListener only if one was
 * set before the row was bound.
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
import com.cyvaza.education.jsonbean.RunningOrederBaseBean;

import java.util.List;

public class RunningOrderRecyclerAdapter extends BaseAdapter {
    /**
     * The caller's list is assigned directly, so changes to it show on the next getView.
     */
    public List<RunningOrederBaseBean.DataBean> datas = null;
    private OnItemClickListener mOnItemClickLitener;
    
    /**
     * Must be called before rows are bound, because rows bound while the listener is null get no
     * click listener.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    


    public RunningOrderRecyclerAdapter(Context context, List<RunningOrederBaseBean.DataBean> data){
        datas=data;
        mContext=context;
    }


    private ViewHolder viewHolder;
    private Context mContext;
    public int getCount() {
        return datas.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.running_order_recycler_item, null);
            viewHolder.ll_itme=(LinearLayout)convertView.findViewById(R.id.ll_itme);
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
        viewHolder.tv_title.setText("名称:"+datas.get(position).getCf_title());
        viewHolder.tv_date.setText("时间:"+datas.get(position).getCf_hour_text());
        viewHolder.tv_class_money.setText("费用:"+datas.get(position).getCf_money());
        viewHolder.tv_content.setText("内容:"+datas.get(position).getCf_text());
        // Shown as given, without the label prefix the fields above get.
        viewHolder.tv_person_number.setText(datas.get(position).getClass_num_text());
        /**
         *  1代表待接单，2代表进行中，3代表待付款，4代表待评价，5完成，6代表撤销，7代表被删除
         */
        switch (datas.get(position).getCf_state()){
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
        // A null show URL falls back to the bundled default header, so the image is reloaded on
        // every bind.
        if(datas.get(position).getShow_url()!=null){
            Glide.with(mContext).load(datas.get(position).getShow_url()).into(viewHolder.iv_header);
        }else{
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }
        
        //If we defined a mListener, register it to the ItemView.
        if (mOnItemClickLitener != null) {
            viewHolder.ll_itme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // Passes the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views in the row tag.
     */
    private static class ViewHolder {
        private LinearLayout ll_itme;
        private ImageView iv_header;
        private TextView tv_title,tv_date,tv_status,tv_content,tv_class_money,tv_person_number;
    }
    
}
