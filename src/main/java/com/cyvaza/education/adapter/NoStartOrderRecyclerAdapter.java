/*
 * Binds a list of order records into ListView-style rows. It inflates a row layout once per
 * recycled view and keeps that row's child views in a ViewHolder stored as the view's tag. getView
 * fills the labelled text fields from the record at the given position and turns the numeric state
 * string into a status label. It loads the header image through Glide and, if a listener has been
 * set, adds a click handler that reports the position. Rows bound before setOnItemClickLitener is
 * called get no click handler until they are bound again.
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
import com.cyvaza.education.jsonbean.NoStartOrederBaseBean;

import java.util.List;

public class NoStartOrderRecyclerAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so outside changes to this list appear on the next getView.
     * getCount reads its size, so it must not be null.
     */
    public List<NoStartOrederBaseBean.DataBean> datas = null;
    private Context mContext;
    /**
     * Holds only the holder of the row bound most recently. getView reassigns it on every call, so
     * no per-row state lives here between calls.
     */
    private ViewHolder viewHolder;
    private OnItemClickListener mOnItemClickLitener;
    public NoStartOrderRecyclerAdapter(Context mContext,List<NoStartOrederBaseBean.DataBean> datas){
        this.mContext=mContext;
        this.datas=datas;
    }

    /**
     * Register this before rows are bound, because getView adds a click handler only when a
     * listener is already present.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        // The row count is the list size. An empty list gives zero rows, and getView is then not
        // asked for any.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position. getView reads the record
        // straight from datas instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.nostart_order_recycler_item,null);
            viewHolder.ll_item= (LinearLayout) convertView.findViewById(R.id.ll_item);
            viewHolder.iv_header= (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_date= (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_status= (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_class_money= (TextView) convertView.findViewById(R.id.tv_class_money);
            viewHolder.tv_person_number= (TextView) convertView.findViewById(R.id.tv_person_number);
            viewHolder.tv_author= (TextView) convertView.findViewById(R.id.tv_author);
            // The tag lets a recycled convertView hand back its cached holder without repeating
            // the findViewById lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Each of these fields shows a fixed label prefix followed by the record's value. The
        // person count line below shows the record's text with no prefix.
        viewHolder.tv_title.setText("名称:"+datas.get(position).getCf_title());
        viewHolder.tv_date.setText("时间:"+datas.get(position).getCf_hour_text());
        viewHolder.tv_class_money.setText("费用:"+datas.get(position).getCf_money());
        viewHolder.tv_author.setText("发起人:"+datas.get(position).getShow_name());
        viewHolder.tv_content.setText("内容:"+datas.get(position).getCf_text());
        viewHolder.tv_person_number.setText(datas.get(position).getClass_num_text());

        // Switching on a String calls its hashCode, so a null state throws NullPointerException. A
        // value outside "1" to "7" matches no case and leaves tv_status with whatever text the
        // recycled row already held.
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
        // Only a null URL falls back to the bundled default header image. Any non-null value is
        // handed to Glide as the image source.
        if (datas.get(position).getShow_url()!=null){
            Glide.with(mContext).load(datas.get(position).getShow_url()).into(viewHolder.iv_header);
        }else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_header);
        }
        // The handler goes on ll_item, not the whole row, and captures the final position of this
        // bind. A recycled row therefore reports the position it was most recently bound to.
        if (mOnItemClickLitener!=null){
                    viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                    });
        }

        return convertView;
    }


    private static class ViewHolder{
        private LinearLayout ll_item;
        private ImageView iv_header;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_content;
        private TextView tv_status;
        private TextView tv_class_money;
        private TextView tv_person_number;
        private TextView tv_author;
    }
}
