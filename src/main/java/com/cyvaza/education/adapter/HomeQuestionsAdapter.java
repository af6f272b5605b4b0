/*
 * Feeds a ListView-style BaseAdapter with question entries. It uses the same home_notes_adapter
 * layout and view ids as the notes list, but reads the guess_ fields for title, school and image.
 * getView inflates a row only when none is handed in for reuse, keeps its child views in a
 * ViewHolder stored as the row's tag, and rebinds all fields from datas at the given position. If
 * a listener is set at bind time, the row's root layout forwards taps to it with the row position.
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
import com.cyvaza.education.jsonbean.HomeQuestionBaseBean;
import com.cyvaza.education.util.RoundImageView;

import java.util.List;

public class HomeQuestionsAdapter extends BaseAdapter {
    public List<HomeQuestionBaseBean.DataBean> datas= null;
    private Context mContext;
    /**
     * Reassigned at the start of each getView call; it only names the holder of the row currently
     * being bound.
     */
    private ViewHolder viewHolder = null;
    private OnItemClickListener mOnItemClickLitener;

    /**
     * @param context mContext
     * @param data mList
     */
    public HomeQuestionsAdapter( Context context, List<HomeQuestionBaseBean.DataBean> data) {
        datas=data;
        mContext=context;
    }

    /**
     * Takes effect for rows bound after this call, since the click handler is attached inside
     * getView.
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
     * Returns null for every index, and getItemId returns 0 for every index; callers read datas by
     * position instead.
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
        // Inflates and caches views only when there is no row to reuse. A reused row yields the
        // holder saved in its tag.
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
        viewHolder.tv_title.setText(datas.get(position).getGuess_title());
        // Each value follows a fixed Chinese label for city, school or subject, joined with a
        // colon and no space.
        viewHolder.tv_city.setText("城市:"+datas.get(position).getCity_name());
        viewHolder.tv_school.setText("学校:"+datas.get(position).getGuess_school());
        viewHolder.tv_subject.setText("科目:"+datas.get(position).getClass_id_three_name());
        viewHolder.tvDate.setText(datas.get(position).getCreate_time());
        // A null or empty guess file URL falls back to the ic_error image; any other value is
        // loaded through Glide.
        if(datas.get(position).getGuess_file_url()!=null&&(!datas.get(position).getGuess_file_url().equals(""))){
            Glide.with(mContext).load(datas.get(position).getGuess_file_url()).into(viewHolder.iv_header);
        }else{
            Glide.with(mContext).load(R.mipmap.ic_error).into(viewHolder.iv_header);
        }
        // Without a listener, no handler is set, so a reused row keeps its earlier handler. The
        // captured position is this bind's position.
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
