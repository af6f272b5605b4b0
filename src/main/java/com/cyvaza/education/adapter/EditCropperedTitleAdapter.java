/*
 * Lists preset title names as tappable rows in a RecyclerView. Each bound row gets a click
 * listener that passes the row view and its current adapter position to an optional
 * OnItemClickListener.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.ShowCropereBaseBean;

import java.util.List;

/**
 * The preset titles of a photo order (dictionary jy_cf_title_sel), one per row. The list is null
 * when the form's options never loaded; then there are no rows.
 */
public class EditCropperedTitleAdapter extends RecyclerView.Adapter<EditCropperedTitleAdapter.ViewHolder> {
    private Context mContext;
    private List<ShowCropereBaseBean.Data6Bean> datas;
    private OnItemClickListener mOnItemClickLitener;

    public EditCropperedTitleAdapter(Context mContext, List<ShowCropereBaseBean.Data6Bean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * May be set after the adapter is attached, because the listener field is read at click time,
     * not at bind time.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.edit_croppered_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_title.setText(datas.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getAdapterPosition gives the row's position at the moment of the tap, which
                    // stays correct after items move. It is RecyclerView.NO_POSITION (-1) while
                    // the row is being removed.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never reads the
        // null list.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
