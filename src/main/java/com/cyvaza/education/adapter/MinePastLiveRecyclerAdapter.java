/*
 * Shows a list of past live sessions with title, time text and a line of enrolment counts and
 * total money received per row. The constructor's list is read directly in getCount and getView,
 * so the caller's later changes appear after a redraw. Row views are reused, and their child views
 * are held in a holder stored as the view tag. Clicks on a row's live image reach the listener set
 * through setOnItemClickLitener, with the row position.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.MineTodayLiveBean;

import java.util.List;

public class MinePastLiveRecyclerAdapter extends BaseAdapter {

    /**
     * Points at the holder of the row being bound; each getView call overwrites it, so it is valid
     * only inside that call.
     */
    private ViewHolder viewHolder;
    public List<MineTodayLiveBean.DataBean> datas = null;
    private Context mContext;

    private OnItemClickListener mOnItemClickLitener;

    /**
     * The list is kept by reference and must be non-null, because getCount reads its size without
     * a check.
     */
    public MinePastLiveRecyclerAdapter(Context mContext,List<MineTodayLiveBean.DataBean> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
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
        // A new row inflates the layout and caches its four views in a tagged holder; a recycled
        // row reads that holder back and skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mine_live_recycler_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.tvTotalPayment = (TextView) convertView.findViewById(R.id.tvTotalPayment);
            viewHolder.ivLive = (ImageView) convertView.findViewById(R.id.ivLive);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MineTodayLiveBean.DataBean dataBean = datas.get(position);
        viewHolder.tvTitle.setText(dataBean.getCf_title());
        viewHolder.tvTime.setText(dataBean.getTime_text()
        );
        // For class_num 5, class_num_begin 20 and cf_money_go 800 this shows 5/20人 | 总收款:800,
        // meaning people and total received.
        viewHolder.tvTotalPayment.setText(dataBean.getClass_num() + "/" + dataBean.getClass_num_begin() + "人 | 总收款:" + dataBean.getCf_money_go());

        // The listener has to be set before rows are bound; every bind attaches a new handler
        // holding this call's position, so a reused row reports the item it now shows.
        if (mOnItemClickLitener != null) {
            viewHolder.ivLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder{
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvTotalPayment;
        private ImageView ivLive;
    }

}
