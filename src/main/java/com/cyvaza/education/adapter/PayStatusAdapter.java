/*
 * Shows payment options in a RecyclerView, one row per entry of the response bean's data list.
 * Each row has a name and an image loaded by Glide. The row count comes from the bean's row_num,
 * not from the list. A click listener registered before binding reports the clicked row's current
 * layout position.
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
import com.cyvaza.education.jsonbean.PayStatusBaseBean;

public class PayStatusAdapter extends RecyclerView.Adapter<PayStatusAdapter.ViewHolder> {
    private Context mContext;
        private PayStatusBaseBean payStatusBaseBean;
    /**
     * Register this before rows are bound, because onBindViewHolder adds a handler only when a
     * listener is already set.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PayStatusAdapter(Context mContext, PayStatusBaseBean payStatusBaseBean) {
        this.mContext = mContext;
       this.payStatusBaseBean = payStatusBaseBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // the actual attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_status_adapter, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setText(payStatusBaseBean.getData().get(position).getPay_name());
        if (mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time instead of using the bound position, so a row that has
                    // moved since binding reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }



        // The image URL of the same entry is loaded on every bind, replacing whatever the recycled
        // holder showed before.
        Glide.with(mContext).load(payStatusBaseBean.getData().get(position).getPay_img_url()).into(holder.iv_pay);

    }

    @Override
    public int getItemCount() {
        // Boxed through the Integer constructor, then unboxed to int. Bind positions run from 0 to
        // row_num minus 1, so if row_num is larger than the data list, getData().get throws
        // IndexOutOfBoundsException.
        return new Integer(payStatusBaseBean.getRow_num()) ;
    }

    private OnItemClickListener mOnItemClickLitener;

    public  static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_pay;


        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            iv_pay= (ImageView) view.findViewById(R.id.iv_pay);
        }
    }
}
