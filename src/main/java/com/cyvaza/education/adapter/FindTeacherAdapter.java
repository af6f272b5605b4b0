/*
 * Fills a list of teachers, one find_teacher_item row per DataBean, and reuses row views through a
 * ViewHolder kept in the view's tag. Each row shows the name with subject, tutoring count,
 * teaching years, rating, distance and a header image loaded with Glide. Only tvLink forwards
 * clicks to the registered OnItemClickListener, with the row position.
 */
package com.cyvaza.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvaza.education.R;
import com.cyvaza.education.inter.OnItemClickListener;
import com.cyvaza.education.jsonbean.FindTeacherBeanBase;
import com.cyvaza.education.view.CircleImageView;

import java.util.List;

/**
 * 找老师
 */
public class FindTeacherAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Public so callers can fetch a clicked row's bean by position, because getItem returns null
     * and getItemId returns 0 for every position.
     */
    public List<FindTeacherBeanBase.DataBean> datas = null;

private OnItemClickListener mOnItemClickLitener;


    public FindTeacherAdapter(Context mContext, List<FindTeacherBeanBase.DataBean> datas) {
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

    /**
     * Holds the holder of the row currently being built; it is reassigned on every getView call.
     */
    ViewHolder viewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views are looked up once. The holder is then stored as the
        // view's tag, so a recycled convertView skips the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.find_teacher_item,null);
            viewHolder. iv_circle_header= (CircleImageView) convertView.findViewById(R.id.iv_circle_header);
            viewHolder. tvName= (TextView) convertView.findViewById(R.id.tvName);
            viewHolder. tvTeacherAge= (TextView) convertView.findViewById(R.id.tvTeacherAge);
            viewHolder. tvRank= (TextView) convertView.findViewById(R.id.tvRank);
            viewHolder. tvLink= (TextView) convertView.findViewById(R.id.tvLink);
            viewHolder. tvLocation = (TextView) convertView.findViewById(R.id.tvLocation);
            viewHolder. tvTeacheNum= (TextView) convertView.findViewById(R.id.tvTeacheNum);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Texts are built by string concatenation, so a null field value shows as the text null.
        // For example, a cf_num of 3 gives "辅导次数:3次".
        viewHolder.tvName.setText(datas.get(position).getUser_name()+"("+datas.get(position).getClass_id_three_name_t()+"老师)");
        viewHolder. tvTeacheNum.setText("辅导次数:"+datas.get(position).getCf_num()+"次");
        viewHolder. tvTeacherAge.setText(datas.get(position).getTeacher_year()+"年教龄");
        viewHolder. tvRank.setText("评分:"+datas.get(position).getAssess());
        viewHolder.tvLocation.setText("距离:"+datas.get(position).getMi());

        // A null URL loads the default header. An empty string still reaches Glide.
        if (datas.get(position).getUser_img_url()!=null){
            Glide.with(mContext).load(datas.get(position).getUser_img_url()).into(viewHolder.iv_circle_header);
        } else {
            Glide.with(mContext).load(R.mipmap.defaultheader).into(viewHolder.iv_circle_header);
        }
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was last bound to.
        if (mOnItemClickLitener!=null){
            viewHolder.tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v,position);
                }
            });
        }

        return convertView;
    }

    public static class  ViewHolder{
        private CircleImageView iv_circle_header;
        private  TextView tvName,tvTeacherAge,tvRank,tvLink,tvLocation,tvTeacheNum;
    }
}
