/*
 * Binds each payment option in a PayStatusBaseBean to a row that shows its pay_name and an icon
 * Glide loads from pay_img_url. The row count comes from the bean's row_num, and taps are
 * forwarded to a listener along with the holder's current layout position.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.PayStatusBaseBean;
import com.netease.nim.uikit.impl.OnItemClickListener;

public class PayStatusAdapter extends RecyclerView.Adapter<PayStatusAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickLitener;
    private Context mContext;
    private PayStatusBaseBean payStatusBaseBean;

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches a click handler only
     * when a listener is already set.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PayStatusAdapter(Context mContext, PayStatusBaseBean payStatusBaseBean) {
        this.mContext = mContext;
        this.payStatusBaseBean = payStatusBaseBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pay_status_adapter, viewGroup, false);
        PayStatusAdapter.ViewHolder vh = new PayStatusAdapter.ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setText(payStatusBaseBean.getData().get(position).getPay_name());


        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so it matches
                    // the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }

            });
        }

        // Glide is tied to the adapter's context, so image loads follow that context's lifecycle.
        Glide.with(mContext)
                .load(payStatusBaseBean.getData().get(position).getPay_img_url())
                .into(holder.iv_pay);
    }

    @Override
    public int getItemCount() {
        // The count comes from row_num, not from the size of the data list. Binding indexes data
        // by position, so data must hold at least row_num entries.
        return new Integer(payStatusBaseBean.getRow_num());
    }

    /**
     * Holds one row's name text and icon, which are looked up once when the row view is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iv_pay;


        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            iv_pay = view.findViewById(R.id.iv_pay);
        }
    }

}
