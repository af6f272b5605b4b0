/*
 * Shows nearby users, each row with a Glide-loaded head image, name, role name and distance text.
 * Data comes either from the list constructor, kept by reference, or from setDatas, which copies
 * into a new list; addDatas appends to whichever list is held. None of these methods redraws the
 * list, so refreshDatas, which calls notifyDataSetChanged, must follow them.
 */
package com.cyvaza.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.jsonbean.NearbyFreindBean;

import java.util.ArrayList;
import java.util.List;

public class NearbyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Used for Glide loads when present, so image requests follow this activity's lifecycle; when
     * it is null the context is used instead.
     */
    private Activity mActivity;
    private List<NearbyFreindBean> mDatas;

    /**
     * Leaves mDatas null, so getCount reports 0 and addDatas throws until setDatas has been
     * called.
     */
    public NearbyAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * 构造方法
     *
     * @param datas   数据
     * @param context 上下文
     */
    public NearbyAdapter(List<NearbyFreindBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * 填充数据
     *
     * @param datas List<NearbyFreindBean>类型数据
     */
    public void setDatas(List<NearbyFreindBean> datas) {
        // The incoming items are copied into a new list, so later changes to the caller's list
        // don't reach this adapter; a null argument throws in addAll.
        mDatas = new ArrayList<>();
        mDatas.addAll(datas);
    }

    /**
     * Appends to the held list, which must exist already through setDatas or the list constructor;
     * call refreshDatas afterwards to redraw.
     */
    public void addDatas(NearbyFreindBean datas) {
        mDatas.add(datas);
    }

    public void addDatas(List<NearbyFreindBean> datas) {
        mDatas.addAll(datas);
    }

    /**
     * The only method here that tells the list view to redraw.
     */
    public void refreshDatas() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before data is set.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; for a list of 3, position 3
        // returns null.
        if (mDatas != null && mDatas.size() > position) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_nearby, null, false);
            holder = new ViewHolder();
            holder.headIv = (ImageView) convertView.findViewById(R.id.listitem_nearby_headportrait_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.listitem_nearby_name_tv);
            holder.roleTv = (TextView) convertView.findViewById(R.id.listitem_nearby_role_tv);
            holder.distanceTv = (TextView) convertView.findViewById(R.id.listitem_nearby_distance_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Unlike getItem, this reads the list without a bounds check, relying on the list view
        // asking only for positions below getCount.
        NearbyFreindBean item = mDatas.get(position);
        //填充数据；未传入Activity时使用上下文加载
        Glide.with(mActivity != null ? mActivity : mContext)
                .load(item.getUser_img_url())
                .into(holder.headIv);
        holder.nameTv.setText(item.getUser_name());
        holder.roleTv.setText(item.getJy_type_name());
        holder.distanceTv.setText(item.getDistance());

        return convertView;
    }

    class ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView roleTv;
        TextView distanceTv;
    }
}
