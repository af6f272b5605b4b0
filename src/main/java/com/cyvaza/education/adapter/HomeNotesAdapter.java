/*
 * Feeds a ListView-style BaseAdapter with note entries. Each row shows a title, city, school,
 * subject and creation time as text, plus a header image loaded by Glide. getView inflates
 * home_notes_adapter only when no view is handed in for reuse, keeps the child views in a
 * ViewHolder stored as the row's tag, and then rebinds every field from datas at the given
 * position. If an OnItemClickListener is set when a row is bound, it is wired to the row's root
 * layout and receives the tapped view and position.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.HomeNotesBaseBean;
import com.cyvaza.education.util.RoundImageView;

import java.util.List;

public class HomeNotesAdapter extends BaseAdapter {
    public List<HomeNotesBaseBean.DataBean> datas= null;
    private Context mContext;
    /**
     * Holds whichever holder getView last created or read back. It is reassigned at the start of
     * every call, so it carries nothing from one row to the next.
     */
    private ViewHolder viewHolder = null;
    private OnItemClickListener mOnItemClickLitener;

    /**
     * @param context mContext
     * @param data mList
     */
    public HomeNotesAdapter( Context context, List<HomeNotesBaseBean.DataBean> data) {
        datas=data;
        mContext=context;
    }

    /**
     * Affects only rows bound after this call, because getView attaches the click handler during
     * binding.
     */
    public void setOnItemClickLitener( OnItemClickListener mOnItemClickLitener )
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so row data has to be read from
     * datas by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is saved as the tag. Otherwise, the tag saved earlier is read back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_notes_adapter,null);
            viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            viewHolder.iv_header = (RoundImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.tv_school = (TextView) convertView.findViewById(R.id.tv_school);
            viewHolder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            viewHolder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvDate= (TextView) convertView.findViewById(R.id.tvDate);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(datas.get(position).getSuper_title());
        // City, school and subject are each shown after a fixed Chinese label (city, school,
        // subject), with no space between label and value.
        viewHolder.tv_city.setText("城市:"+datas.get(position).getCity_name());
        viewHolder.tv_school.setText("学校:"+datas.get(position).getSuper_school());
        viewHolder.tv_subject.setText("科目:"+datas.get(position).getClass_id_three_name());
        viewHolder.tvDate.setText(datas.get(position).getCreate_time());
        // A null or empty file URL shows the ic_error image. Any other URL is loaded by Glide into
        // the round header image.
        if(datas.get(position).getSuper_file_url()!=null&&(!datas.get(position).getSuper_file_url().equals(""))){
            Glide.with(mContext).load(datas.get(position).getSuper_file_url()).into(viewHolder.iv_header);
        }else{
            Glide.with(mContext).load(R.mipmap.ic_error).into(viewHolder.iv_header);
        }
        // With no listener set, no handler is attached, and a recycled row keeps any handler it
        // was given before. position is final so the anonymous handler captures the value from
        // this bind.
        if (mOnItemClickLitener!=null){
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickLitener.onItemClick(view,position);
                }
            });
        }
        return convertView;

    }
    class ViewHolder {
        private RelativeLayout rl_item;
        private RoundImageView iv_header;
        private TextView tv_city;
        private TextView tv_school;
        private TextView tv_subject;
        private TextView tv_title;
        private TextView tvDate;

    }

}
